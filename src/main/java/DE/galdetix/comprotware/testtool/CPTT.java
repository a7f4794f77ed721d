package DE.galdetix.comprotware.testtool;

/**
 * The test tool's settings that the protocol registry reads.
 */
public class CPTT {

    /**
     * Whether the tool runs in the restricted mode, in which CPTTProtocol.normalize() lets only
     * IEC 60870-5-101, IEC 60870-5-104 and the two raw data protocols through. Set at start with
     * -DCPTT.RioMonOnlyStatnett=true; read at each call, off when unset.
     */
    public static boolean isRioMonOnlyStatnett() {
        return Boolean.getBoolean("CPTT.RioMonOnlyStatnett");
    }
}
