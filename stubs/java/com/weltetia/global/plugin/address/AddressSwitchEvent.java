// Stand-in for the host address plugin's picker events: the levels picked, a cancel, and the finished address.
package com.weltetia.global.plugin.address;

import com.weltetia.common.entity.AddressGlobal;

public abstract class AddressSwitchEvent {

    public static class SelectProvince extends AddressSwitchEvent {
        private final String province;

        public SelectProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }
    }

    public static class SelectCity extends AddressSwitchEvent {
        private final String city;

        public SelectCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }
    }

    public static class SelectArea extends AddressSwitchEvent {
        private final String area;

        public SelectArea(String area) {
            this.area = area;
        }

        public String getArea() {
            return area;
        }
    }

    public static class Cancel extends AddressSwitchEvent {
    }

    public static class SwitchCompleted extends AddressSwitchEvent {
        private final AddressGlobal addressGlobal;

        public SwitchCompleted(AddressGlobal addressGlobal) {
            this.addressGlobal = addressGlobal;
        }

        public AddressGlobal getAddressGlobal() {
            return addressGlobal;
        }
    }
}
