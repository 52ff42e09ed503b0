// Stand-in for the host address plugin's picker listener.
package com.weltetia.global.plugin.address;

import org.jetbrains.annotations.NotNull;

public interface AddressSwitchEventListener {

    void onEvent(@NotNull AddressSwitchEvent event);
}
