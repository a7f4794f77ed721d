package DE.galdetix.comprotware.testtool;

/**
 * The test tool's window class. This library names it only as the source of log lines, so it
 * has no members here.
 */
public class CPTTGui {
}
