// Stand-in for the host's clean-MVP base event type, the parameter of the presenters' event-bus handlers.
package com.weltetia.cleanmvp.common;

public class BaseEvent {
}
