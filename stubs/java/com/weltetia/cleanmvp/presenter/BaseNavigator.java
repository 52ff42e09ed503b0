// Stand-in for the host's clean-MVP navigator marker type.
package com.weltetia.cleanmvp.presenter;

public interface BaseNavigator {
}
