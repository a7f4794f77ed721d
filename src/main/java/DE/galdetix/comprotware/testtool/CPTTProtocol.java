/*
 * Holds a fixed set of protocol descriptors, one per supported protocol, each with a family name,
 * a display name, a short name and a physical layer. The static block builds them into a singly
 * linked list. The normalize methods walk that list to turn stored names into these shared
 * instances, after translating legacy names and, when CPTT.isRioMonOnlyStatnett() is true, forcing
 * most protocols to raw data over network. Because each protocol has exactly one instance,
 * getNameLegacy, hasSameAlMsgs and the physical layer checks compare by identity.
 */
package DE.galdetix.comprotware.testtool;

import de.galdetix.coreware.util.RMsgLog;

/**
 * Supported protocols.
 *
 * This class is both of enum and singleton types, that is an enum where
 * each value exists only one time across all its instances.
 */
public class CPTTProtocol {

    public static final String FVMId = "<$YEncHdrC: gv\\15\\3r9eg0r1a$>";

    /**
     * Family names are matched with equals against the Family argument of normalize(String,
     * String), so a caller must pass exactly one of these strings.
     */
    public static final String Family_IEC60870_5 = "IEC 60870-5";
    public static final String Family_IEC61850 = "IEC 61850";
    public static final String Family_DNP = "DNP";
    public static final String Family_MODBUS = "MODBUS";
    public static final String Family_METERING = "Metering";
    public static final String Family_ABB = "ABB";
    public static final String Family_LandisNGyr = "Landis&Gyr";
    public static final String Family_SAT = "SAT";
    public static final String Family_HK_Electric = "HK Electric";
    public static final String Family_Raw_data = "Raw data";

    /**
     * Every instance gets one of these two references from the static block, which is why the
     * isPhysicalLayer methods can compare with == instead of equals.
     */
    public static final String PhysicalLayer_SerialLine = "serial line";
    public static final String PhysicalLayer_Network = "network";

    /**
     * Each field refers to the single instance built for it in the static block; reassigning one
     * would make the identity checks in getNameLegacy and hasSameAlMsgs miss.
     */
    public static CPTTProtocol IEC60870_5_101;
    public static CPTTProtocol IEC60870_5_102;
    public static CPTTProtocol IEC60870_5_103;
    public static CPTTProtocol IEC60870_5_104;
    public static CPTTProtocol IEC61850;
    public static CPTTProtocol DNP3_serial;
    public static CPTTProtocol DNP3_IP;
    public static CPTTProtocol MODBUS_serial;
    public static CPTTProtocol MODBUS_TCPIP;
    public static CPTTProtocol IEC62056_21;
    public static CPTTProtocol ABB_RP57x;
    public static CPTTProtocol ABB_SPABus;
    public static CPTTProtocol LandisNGyr_TG809;
    public static CPTTProtocol SAT_SSI;
    public static CPTTProtocol HK_Electric_FEP;
    public static CPTTProtocol Raw_data_serial;
    public static CPTTProtocol Raw_data_net;

    /**
     * Display names are unique across all instances, so the name-only normalize finds at most one
     * match.
     */
    private static final String Protocol_IEC60870_5_101 = "IEC 60870-5-101";
    private static final String Protocol_IEC60870_5_102 = "IEC 60870-5-102";
    private static final String Protocol_IEC60870_5_103 = "IEC 60870-5-103";
    private static final String Protocol_IEC60870_5_104 = "IEC 60870-5-104";
    private static final String Protocol_IEC61850 = "IEC 61850";
    private static final String Protocol_DNP3_IEEE_1815_serial = "DNP3/IEEE 1815 serial";
    private static final String Protocol_DNP3_IEEE_1815_IP = "DNP3/IEEE 1815 over LAN/WAN";
    private static final String Protocol_MODBUS_serial = "MODBUS serial";
    private static final String Protocol_MODBUS_TCPIP = "MODBUS TCP/IP";
    private static final String Protocol_IEC62056_21 = "IEC 62056-21";
    private static final String Protocol_ABB_RP57x = "RP57x";
    private static final String Protocol_ABB_SPABus = "SPA-Bus";
    private static final String Protocol_LandisNGyr_TG809 = "TG 809";
    private static final String Protocol_SAT_SSI = "SSI";
    private static final String Protocol_HK_Electric_FEP = "FEP";
    private static final String Protocol_Raw_data_serial = "Raw data serial";
    private static final String Protocol_Raw_data_net = "Raw data net";

    /* legacy protocol names, mapped by normalize() */
    private static final String Compatibility_DNP_V300 = "DNP V3.00";
    /**
     * getNameLegacy gives back only "DNP3", "DNP3 over LAN/WAN", "MODBUS", "Raw data" and "Raw
     * data Network", so "DNP V3.00" and the DNP3-1999 spellings are accepted on input but never
     * produced.
     */
    private static final String Compatibility_DNP3_1999 = "DNP3-1999";
    private static final String Compatibility_DNP3_1999_IP = "DNP3-1999 over LAN/WAN";
    private static final String Compatibility_DNP3 = "DNP3";
    private static final String Compatibility_DNP3_IP = "DNP3 over LAN/WAN";
    private static final String Compatibility_MODBUS = "MODBUS";
    private static final String Compatibility_Raw_data = "Raw data";
    private static final String Compatibility_Raw_data_Network = "Raw data Network";

    /**
     * Each new instance is pushed onto the head of the list, so the list runs in reverse creation
     * order: Raw_data_net first, IEC60870_5_101 last.
     */
    private CPTTProtocol(String FamilyName, String Name, String ShortName, String PhysicalLayer) {
        Familyname = FamilyName;
        this.Name = Name;
        Shortname = ShortName;
        this.PhysicalLayer = PhysicalLayer;
        Next = First;
        First = this;
    }

    /**
     * This initializer runs before the static block because static initializers run in textual
     * order; moving the block above this line would reset the list to null after it was built.
     */
    private static CPTTProtocol First = null;
    private CPTTProtocol Next;

    private String Familyname;
    private String Name;
    private String Shortname;
    private String PhysicalLayer;

    static {
        // The order of these calls matters only for list order, since each name and family pair is
        // distinct and lookups return the first match.
        IEC60870_5_101 = new CPTTProtocol(Family_IEC60870_5, Protocol_IEC60870_5_101, "Iec101", PhysicalLayer_SerialLine);
        IEC60870_5_102 = new CPTTProtocol(Family_IEC60870_5, Protocol_IEC60870_5_102, "Iec102", PhysicalLayer_SerialLine);
        IEC60870_5_103 = new CPTTProtocol(Family_IEC60870_5, Protocol_IEC60870_5_103, "Iec103", PhysicalLayer_SerialLine);
        IEC60870_5_104 = new CPTTProtocol(Family_IEC60870_5, Protocol_IEC60870_5_104, "Iec104", PhysicalLayer_Network);
        IEC61850 = new CPTTProtocol(Family_IEC61850, Protocol_IEC61850, "Iec61850", PhysicalLayer_Network);
        DNP3_serial = new CPTTProtocol(Family_DNP, Protocol_DNP3_IEEE_1815_serial, "Dnp3Serial", PhysicalLayer_SerialLine);
        DNP3_IP = new CPTTProtocol(Family_DNP, Protocol_DNP3_IEEE_1815_IP, "Dnp3Ip", PhysicalLayer_Network);
        MODBUS_serial = new CPTTProtocol(Family_MODBUS, Protocol_MODBUS_serial, "ModbusSerial", PhysicalLayer_SerialLine);
        MODBUS_TCPIP = new CPTTProtocol(Family_MODBUS, Protocol_MODBUS_TCPIP, "ModbusTcp", PhysicalLayer_Network);
        IEC62056_21 = new CPTTProtocol(Family_METERING, Protocol_IEC62056_21, "Iec6205621", PhysicalLayer_SerialLine);
        ABB_RP57x = new CPTTProtocol(Family_ABB, Protocol_ABB_RP57x, "Rp57x", PhysicalLayer_SerialLine);
        ABB_SPABus = new CPTTProtocol(Family_ABB, Protocol_ABB_SPABus, "Spabus", PhysicalLayer_SerialLine);
        LandisNGyr_TG809 = new CPTTProtocol(Family_LandisNGyr, Protocol_LandisNGyr_TG809, "Tg809", PhysicalLayer_SerialLine);
        SAT_SSI = new CPTTProtocol(Family_SAT, Protocol_SAT_SSI, "Ssi", PhysicalLayer_Network);
        HK_Electric_FEP = new CPTTProtocol(Family_HK_Electric, Protocol_HK_Electric_FEP, "Fep", PhysicalLayer_Network);
        Raw_data_serial = new CPTTProtocol(Family_Raw_data, Protocol_Raw_data_serial, "RawdataSerial", PhysicalLayer_SerialLine);
        Raw_data_net = new CPTTProtocol(Family_Raw_data, Protocol_Raw_data_net, "RawdataNet", PhysicalLayer_Network);
    }

    /**
     * Name must not be null because equals is called on it. The legacy step rewrites Name but
     * never Family, so legacy "MODBUS" still needs the family "MODBUS" to match. If no instance
     * matches, it logs an error and returns null.
     */
    public static CPTTProtocol normalize(String Family, String Name) {
        // Example: "DNP3-1999 over LAN/WAN" becomes "DNP3/IEEE 1815 over LAN/WAN", and "Raw data"
        // becomes "Raw data serial".
        if (Name.equals(Compatibility_DNP_V300)
                || Name.equals(Compatibility_DNP3_1999)
                || Name.equals(Compatibility_DNP3))
            Name = Protocol_DNP3_IEEE_1815_serial;
        else if (Name.equals(Compatibility_DNP3_1999_IP)
                || Name.equals(Compatibility_DNP3_IP))
            Name = Protocol_DNP3_IEEE_1815_IP;
        else if (Name.equals(Compatibility_MODBUS))
            Name = Protocol_MODBUS_serial;
        else if (Name.equals(Compatibility_Raw_data))
            Name = Protocol_Raw_data_serial;
        else if (Name.equals(Compatibility_Raw_data_Network))
            Name = Protocol_Raw_data_net;

        // A pair is kept only if it is IEC 60870-5 with 101 or 104, or Raw data with serial or
        // net. Any other pair is replaced by Raw data net. For example, ("MODBUS", "MODBUS
        // TCP/IP") and ("IEC 60870-5", "IEC 60870-5-103") both turn into ("Raw data", "Raw data
        // net").
        if (CPTT.isRioMonOnlyStatnett()) {
            if ((!Family.equals(Family_IEC60870_5) || (!Name.equals(Protocol_IEC60870_5_101)
                && !Name.equals(Protocol_IEC60870_5_104))) &&
                (!Family.equals(Family_Raw_data) || (!Name.equals(Protocol_Raw_data_serial)
                    && !Name.equals(Protocol_Raw_data_net)))) {
                Family = Family_Raw_data;
                Name = Protocol_Raw_data_net;
            }
        }

        // Both fields must match, so a valid name under the wrong family falls through to the
        // error and returns null.
        for (CPTTProtocol protocol = First; protocol != null; protocol = protocol.Next)
            if (protocol.Familyname.equals(Family) && protocol.Name.equals(Name))
                return protocol;

        // CPTTGui.class is passed as the logging source, even though the lookup happens in this
        // class.
        RMsgLog.ERROR.println(CPTTGui.class, "Unknown protocol \"" + Family + "\", \"" + Name + "\"");
        return null;
    }

    /**
     * The same legacy mapping and restriction are applied to the name alone. Here the restriction
     * rewrites every name except the two IEC 60870-5 and two raw data names, whatever family it
     * came from.
     */
    public static CPTTProtocol normalize(String Name) {
        if (Name.equals(Compatibility_DNP_V300)
                || Name.equals(Compatibility_DNP3_1999)
                || Name.equals(Compatibility_DNP3))
            Name = Protocol_DNP3_IEEE_1815_serial;
        else if (Name.equals(Compatibility_DNP3_1999_IP)
                || Name.equals(Compatibility_DNP3_IP))
            Name = Protocol_DNP3_IEEE_1815_IP;
        else if (Name.equals(Compatibility_MODBUS))
            Name = Protocol_MODBUS_serial;
        else if (Name.equals(Compatibility_Raw_data))
            Name = Protocol_Raw_data_serial;
        else if (Name.equals(Compatibility_Raw_data_Network))
            Name = Protocol_Raw_data_net;

        if (CPTT.isRioMonOnlyStatnett()) {
            if (!Name.equals(Protocol_IEC60870_5_101)
                && !Name.equals(Protocol_IEC60870_5_104)
                && !Name.equals(Protocol_Raw_data_serial)
                && !Name.equals(Protocol_Raw_data_net))
                Name = Protocol_Raw_data_net;
        }

        // Since display names are unique, the first match is the only match.
        for (CPTTProtocol protocol = First; protocol != null; protocol = protocol.Next)
            if (protocol.Name.equals(Name))
                return protocol;

        RMsgLog.ERROR.println(CPTTGui.class, "Unknown protocol \"" + Name + "\"");
        return null;
    }

    public String getFamilyname() {
        return Familyname;
    }

    public String getName() {
        return Name;
    }

    /**
     * Reverses the legacy mapping for five instances and otherwise returns the current name.
     * Outside the restricted mode, normalize of this result returns the same instance: DNP3_serial
     * gives "DNP3", which maps back to "DNP3/IEEE 1815 serial".
     */
    public String getNameLegacy() {
        if (DNP3_serial == this)
            return Compatibility_DNP3;
        else if (DNP3_IP == this)
            return Compatibility_DNP3_IP;
        else if (MODBUS_serial == this)
            return Compatibility_MODBUS;
        else if (Raw_data_serial == this)
            return Compatibility_Raw_data;
        else if (Raw_data_net == this)
            return Compatibility_Raw_data_Network;
        /* else */
        return getName();
    }

    public String getShortname() {
        return Shortname;
    }

    public String getPhysicalLayer() {
        return PhysicalLayer;
    }

    /**
     * The identity check holds because the private constructor is only called with the two
     * physical layer constants.
     */
    public boolean isPhysicalLayer_SerialLine() {
        return (PhysicalLayer == PhysicalLayer_SerialLine);
    }

    public boolean isPhysicalLayer_Network() {
        return (PhysicalLayer == PhysicalLayer_Network);
    }

    /**
     * Symmetric pairs of serial and network variants: 101 with 104, DNP3 serial with DNP3 IP, and
     * MODBUS serial with MODBUS TCP/IP. A protocol compared with itself returns false, and so does
     * every other combination.
     */
    public boolean hasSameAlMsgs(CPTTProtocol that) {
        if ((IEC60870_5_101 == this) && (IEC60870_5_104 == that))
            return true;
        if ((IEC60870_5_104 == this) && (IEC60870_5_101 == that))
            return true;
        if ((DNP3_serial == this) && (DNP3_IP == that))
            return true;
        if ((DNP3_IP == this) && (DNP3_serial == that))
            return true;
        if ((MODBUS_serial == this) && (MODBUS_TCPIP == that))
            return true;
        if ((MODBUS_TCPIP == this) && (MODBUS_serial == that))
            return true;
        /* else */
        return false;
    }
}
