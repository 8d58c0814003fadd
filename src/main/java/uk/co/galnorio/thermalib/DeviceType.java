/*
 * Lists the known device models. Each model carries a display name returned by toString, a
 * ThermaLib transport code and a fixed bitmask of Device.Feature flags.
 */
package uk.co.galnorio.thermalib;

public
enum DeviceType
{
    /**
     * UNKNOWN and SIMULATED carry 0, so an AND test with any feature flag fails for them.
     */
    UNKNOWN("Unknown",       ThermaLib.Transport.UNKNOWN, 0),
    /**
     * Features combine with |, e.g. AUTO_OFF | DISPLAY = 0x1 | 0x8 = 0x9.
     */
    BT_ONE("BlueTherm\u00AE One", ThermaLib.Transport.BLUETOOTH_LE, Device.Feature.AUTO_OFF | Device.Feature.DISPLAY),
    Q_BLUE("ThermaQ\u00AE Blue",  ThermaLib.Transport.BLUETOOTH_LE, Device.Feature.AUTO_OFF | Device.Feature.DISPLAY | Device.Feature.ALARM),
    PEN_BLUE("Thermapen\u00AE Blue", ThermaLib.Transport.BLUETOOTH_LE, Device.Feature.AUTO_OFF),
    /**
     * The two cloud models set POLLED_DEVICE and ASYNCHRONOUS_SETTINGS but not AUTO_OFF, unlike
     * the Bluetooth LE models.
     */
    WIFI_Q("ThermaQ\u00AE WiFi", ThermaLib.Transport.WS_THERMACLOUD, Device.Feature.POLLED_DEVICE | Device.Feature.DISPLAY | Device.Feature.ASYNCHRONOUS_SETTINGS | Device.Feature.ALARM),
    WIFI_TD("ThermaData\u00AE WiFi", ThermaLib.Transport.WS_THERMACLOUD, Device.Feature.POLLED_DEVICE | Device.Feature.DISPLAY | Device.Feature.ASYNCHRONOUS_SETTINGS | Device.Feature.ALARM),
    RT_BLUE("RayTemp Blue", ThermaLib.Transport.BLUETOOTH_LE, Device.Feature.AUTO_OFF | Device.Feature.EMISSIVITY | Device.Feature.DISPLAY),
    SIMULATED("Simulated", ThermaLib.Transport.SIMULATED, 0);

    DeviceType(String description, int transport, int features)
    {
        this.description = description;
        this.transport = transport;
        this.features = features;
    }

    private final String description;
    private final int transport;
    private final int features;

    public String toString(){ return description; }

    public int getTransport(){ return transport; }

    public int getFeatures(){ return features; }
}
