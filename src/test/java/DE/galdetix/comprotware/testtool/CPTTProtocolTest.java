/*
 * Tests CPTTProtocol's lookups: by family and name, by name alone, with the restricted mode that
 * CPTT reads from a system property, and the per-protocol attributes. An unknown lookup must
 * return null and write one error line to standard error, which stderrOf captures by swapping
 * System.err for a buffer. The restricted-mode test sets and clears that property itself, so the
 * other tests run unrestricted.
 */
package DE.galdetix.comprotware.testtool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Supplier;
import org.junit.jupiter.api.Test;

class CPTTProtocolTest {

    /**
     * The seventeen protocols that every loop below checks; a constant left out of this list is
     * not covered by the round-trip checks.
     */
    private static final List<CPTTProtocol> ALL = List.of(CPTTProtocol.IEC60870_5_101, CPTTProtocol.IEC60870_5_102,
            CPTTProtocol.IEC60870_5_103, CPTTProtocol.IEC60870_5_104, CPTTProtocol.IEC61850, CPTTProtocol.DNP3_serial,
            CPTTProtocol.DNP3_IP, CPTTProtocol.MODBUS_serial, CPTTProtocol.MODBUS_TCPIP, CPTTProtocol.IEC62056_21,
            CPTTProtocol.ABB_RP57x, CPTTProtocol.ABB_SPABus, CPTTProtocol.LandisNGyr_TG809, CPTTProtocol.SAT_SSI,
            CPTTProtocol.HK_Electric_FEP, CPTTProtocol.Raw_data_serial, CPTTProtocol.Raw_data_net);

    /** Runs the lookup and returns what it wrote to standard error. */
    private static String stderrOf(Supplier<CPTTProtocol> lookup) {
        // Keeping the old stream lets the finally block restore it even when the null assertion
        // fails.
        PrintStream saved = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // The stream autoflushes and uses UTF-8, the same charset used to decode the buffer below.
        System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
        try {
            assertNull(lookup.get());
        } finally {
            System.setErr(saved);
        }
        // trim drops the trailing line separator, so callers compare against a single line without
        // a newline.
        return err.toString(StandardCharsets.UTF_8).trim();
    }

    @Test
    void normalizeByFamilyAndName() {
        for (CPTTProtocol protocol : ALL)
            assertSame(protocol, CPTTProtocol.normalize(protocol.getFamilyname(), protocol.getName()));
        // Other spellings in the DNP family resolve to the serial protocol; the ones ending in
        // "over LAN/WAN" resolve to the IP one.
        assertSame(CPTTProtocol.DNP3_serial, CPTTProtocol.normalize("DNP", "DNP V3.00"));
        assertSame(CPTTProtocol.DNP3_serial, CPTTProtocol.normalize("DNP", "DNP3-1999"));
        assertSame(CPTTProtocol.DNP3_serial, CPTTProtocol.normalize("DNP", "DNP3"));
        assertSame(CPTTProtocol.DNP3_IP, CPTTProtocol.normalize("DNP", "DNP3-1999 over LAN/WAN"));
        assertSame(CPTTProtocol.DNP3_IP, CPTTProtocol.normalize("DNP", "DNP3 over LAN/WAN"));
        assertSame(CPTTProtocol.MODBUS_serial, CPTTProtocol.normalize("MODBUS", "MODBUS"));
        assertSame(CPTTProtocol.Raw_data_serial, CPTTProtocol.normalize("Raw data", "Raw data"));
        assertSame(CPTTProtocol.Raw_data_net, CPTTProtocol.normalize("Raw data", "Raw data Network"));
        // A family and name that belong to different protocols match nothing; the message quotes
        // both, and RMsgLog names CPTTGui as the source.
        assertEquals("ERROR CPTTGui: Unknown protocol \"MODBUS\", \"IEC 61850\"",
                stderrOf(() -> CPTTProtocol.normalize("MODBUS", "IEC 61850")));
    }

    @Test
    void normalizeByName() {
        for (CPTTProtocol protocol : ALL)
            assertSame(protocol, CPTTProtocol.normalize(protocol.getName()));
        // Lookup by name alone accepts the same alternate spellings without a family.
        assertSame(CPTTProtocol.DNP3_serial, CPTTProtocol.normalize("DNP V3.00"));
        assertSame(CPTTProtocol.DNP3_IP, CPTTProtocol.normalize("DNP3-1999 over LAN/WAN"));
        assertSame(CPTTProtocol.MODBUS_serial, CPTTProtocol.normalize("MODBUS"));
        assertSame(CPTTProtocol.Raw_data_net, CPTTProtocol.normalize("Raw data Network"));
        assertEquals("ERROR CPTTGui: Unknown protocol \"X.25\"", stderrOf(() -> CPTTProtocol.normalize("X.25")));
    }

    @Test
    void restrictedModeReplacesOtherProtocols() {
        // CPTT reads the property on each call, so setting it here takes effect at once; the
        // finally block clears it so later tests are unrestricted.
        System.setProperty("CPTT.RioMonOnlyStatnett", "true");
        try {
            // Any protocol outside the allowed four, serial ones such as DNP3 and IEC 60870-5-102
            // included, comes back as Raw_data_net.
            assertSame(CPTTProtocol.Raw_data_net, CPTTProtocol.normalize("DNP", "DNP3"));
            assertSame(CPTTProtocol.Raw_data_net, CPTTProtocol.normalize("MODBUS TCP/IP"));
            assertSame(CPTTProtocol.Raw_data_net, CPTTProtocol.normalize("IEC 60870-5", "IEC 60870-5-102"));
            assertSame(CPTTProtocol.IEC60870_5_104, CPTTProtocol.normalize("IEC 60870-5", "IEC 60870-5-104"));
            assertSame(CPTTProtocol.IEC60870_5_101, CPTTProtocol.normalize("IEC 60870-5-101"));
            // The spelling "Raw data serial" resolves to Raw_data_serial in this mode, both with
            // and without a family.
            assertSame(CPTTProtocol.Raw_data_serial, CPTTProtocol.normalize("Raw data", "Raw data serial"));
            assertSame(CPTTProtocol.Raw_data_serial, CPTTProtocol.normalize("Raw data serial"));
        } finally {
            System.clearProperty("CPTT.RioMonOnlyStatnett");
        }
        // Once the property is cleared, the same lookups give their real protocols again, so the
        // restricted result is not kept.
        assertSame(CPTTProtocol.DNP3_serial, CPTTProtocol.normalize("DNP", "DNP3"));
        assertSame(CPTTProtocol.MODBUS_TCPIP, CPTTProtocol.normalize("MODBUS TCP/IP"));
    }

    @Test
    void protocolAttributes() {
        for (CPTTProtocol protocol : ALL) {
            // Legacy names round-trip too; != on the two booleans requires exactly one physical
            // layer per protocol, and no protocol counts as sharing messages with itself.
            assertSame(protocol, CPTTProtocol.normalize(protocol.getFamilyname(), protocol.getNameLegacy()));
            assertTrue(protocol.isPhysicalLayer_SerialLine() != protocol.isPhysicalLayer_Network());
            assertFalse(protocol.hasSameAlMsgs(protocol));
        }
        assertEquals("DNP3", CPTTProtocol.DNP3_serial.getNameLegacy());
        assertTrue(CPTTProtocol.MODBUS_serial.isPhysicalLayer_SerialLine());
        assertTrue(CPTTProtocol.MODBUS_TCPIP.isPhysicalLayer_Network());
        // Sharing holds both ways for the 101/104, DNP3 and MODBUS pairs, but not for 101 with 102
        // or for the two raw data protocols.
        assertTrue(CPTTProtocol.IEC60870_5_101.hasSameAlMsgs(CPTTProtocol.IEC60870_5_104));
        assertTrue(CPTTProtocol.IEC60870_5_104.hasSameAlMsgs(CPTTProtocol.IEC60870_5_101));
        assertTrue(CPTTProtocol.DNP3_serial.hasSameAlMsgs(CPTTProtocol.DNP3_IP));
        assertTrue(CPTTProtocol.DNP3_IP.hasSameAlMsgs(CPTTProtocol.DNP3_serial));
        assertTrue(CPTTProtocol.MODBUS_serial.hasSameAlMsgs(CPTTProtocol.MODBUS_TCPIP));
        assertTrue(CPTTProtocol.MODBUS_TCPIP.hasSameAlMsgs(CPTTProtocol.MODBUS_serial));
        assertFalse(CPTTProtocol.IEC60870_5_101.hasSameAlMsgs(CPTTProtocol.IEC60870_5_102));
        assertFalse(CPTTProtocol.Raw_data_serial.hasSameAlMsgs(CPTTProtocol.Raw_data_net));
    }
}
