package admodel;

/**
 * The ad network that served an ad, with the code it is reported under
 * (app.valvabex.EncodedKeys.resolveKey). The network names themselves are hidden in the sources.
 */
public enum AdNetwork {
    /** Unknown network. */
    OTHER(99),
    // Networks of AppLovin MAX ads (app.valvabex.network.NetworkMapper).
    DELTA(1),
    MIKE(2),
    YANKEE(3),
    SIERRA(4),
    NOVEMBER(5),
    TANGO(6),
    OSCAR(7),
    CHARLIE(8),
    GOLF(9),
    VICTOR(10),
    UNIFORM(11),
    LIMA(12),
    JULIETT(13),
    INDIA(14),
    HOTEL(15),
    ECHO(16),
    FOXTROT(17),
    KILO(18),
    // Networks of TradPlus ads by TradPlus network id (app.ads2.AdInfoMapper).
    NETWORK_1(19),
    NETWORK_2(20),
    NETWORK_3(21),
    NETWORK_4(22),
    NETWORK_5(23),
    NETWORK_6(24),
    NETWORK_7(25),
    NETWORK_8(26),
    NETWORK_9(27),
    NETWORK_10(28),
    NETWORK_11(29),
    NETWORK_12(30),
    NETWORK_13(31),
    NETWORK_14(32),
    NETWORK_15(33),
    NETWORK_16(34),
    NETWORK_17(35),
    NETWORK_18(36),
    NETWORK_19(37),
    NETWORK_20(38),
    NETWORK_21(39),
    NETWORK_22(40),
    NETWORK_23(41);

    public final int source;

    AdNetwork(int source) {
        this.source = source;
    }
}
