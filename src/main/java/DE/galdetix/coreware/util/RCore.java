/*
 * Groups bit-mask constants with native calls into a core library and one Java clock helper, all
 * static. One mask exists for each power of two from 2^0 to 2^31. The 2^31 mask, 1<<31, is
 * Integer.MIN_VALUE and so is negative as an int. The native methods take a key, an index or a
 * millisecond count and return text or a count produced by that library.
 */
package de.galdetix.coreware.util;

public class RCore {
	/** Version Management Id. */
	public static final String FVMId = "<$YEncHdrC: 78\\l\\3r9bf170d$>";
	
	/** 2^0 */
    public static final int BIN16_00000000_00000001 = 0x0001;
    /** 2^1 */
	public static final int BIN16_00000000_00000010 = 0x0002;
	/** 2^2 */
	public static final int BIN16_00000000_00000100 = 0x0004;
	/** 2^3 */
	public static final int BIN16_00000000_00001000 = 0x0008;
	/** 2^4 */
	public static final int BIN16_00000000_00010000 = 0x0010;
	/** 2^5 */
	public static final int BIN16_00000000_00100000 = 0x0020;
	/** 2^6 */
	public static final int BIN16_00000000_01000000 = 0x0040;
	/** 2^7 */
	public static final int BIN16_00000000_10000000 = 0x0080;
	/** 2^8 */
	public static final int BIN16_00000001_00000000 = 0x0100;
	/** 2^9 */
	public static final int BIN16_00000010_00000000 = 0x0200;
	/** 2^10 */
	public static final int BIN16_00000100_00000000 = 0x0400;
    /** 2^11 */
	public static final int BIN16_00001000_00000000 = 0x0800;
	/** 2^12 */
	public static final int BIN16_00010000_00000000 = 0x1000;
	/** 2^13 */
	public static final int BIN16_00100000_00000000 = 0x2000;
	/** 2^14 */
	public static final int BIN16_01000000_00000000 = 0x4000;
	/** 2^15 */
	public static final int BIN16_10000000_00000000 = 0x8000;
	/** 2^16 */
    public static final int BIN32_00000000_00000001_00000000_00000000 = (1<<16);
    /** 2^17 */
    public static final int BIN32_00000000_00000010_00000000_00000000 = (1<<17);
    /** 2^18 */
    public static final int BIN32_00000000_00000100_00000000_00000000 = (1<<18);
    /** 2^19 */
    public static final int BIN32_00000000_00001000_00000000_00000000 = (1<<19);
    /** 2^20 */
    public static final int BIN32_00000000_00010000_00000000_00000000 = (1<<20);
    /** 2^21 */
    public static final int BIN32_00000000_00100000_00000000_00000000 = (1<<21);
    /** 2^22 */
    public static final int BIN32_00000000_01000000_00000000_00000000 = (1<<22);
    /** 2^23 */
    public static final int BIN32_00000000_10000000_00000000_00000000 = (1<<23);
    /** 2^24 */
    public static final int BIN32_00000001_00000000_00000000_00000000 = (1<<24);
    /** 2^25 */
    public static final int BIN32_00000010_00000000_00000000_00000000 = (1<<25);
    /** 2^26 */
    public static final int BIN32_00000100_00000000_00000000_00000000 = (1<<26);
    /** 2^27 */
    public static final int BIN32_00001000_00000000_00000000_00000000 = (1<<27);
    /** 2^28 */
    public static final int BIN32_00010000_00000000_00000000_00000000 = (1<<28);
    /** 2^29 */
    public static final int BIN32_00100000_00000000_00000000_00000000 = (1<<29);
    /** 2^30 */
    public static final int BIN32_01000000_00000000_00000000_00000000 = (1<<30);
    /** 2^31 */
    public static final int BIN32_10000000_00000000_00000000_00000000 = (1<<31);
    
    /**
     * Retrieves a general info value of the underlying native core
     * for the given key.
     */
	public static native String RGenInfo_Get(String pcKey);
	/**
	 * No Java body; the count comes from the native library, and nothing in this class ties it to
	 * the index accepted by the two getters below.
	 */
	public static native int RGenInfo_GetN();
	public static native String RGenInfo_GetIthName(int iKey);
	public static native String RGenInfo_GetIthValue(int iKey);
	/**
	 * Takes a key like RGenInfo_Get but is answered through its own native entry point.
	 */
	public static native String RGenInfo_GetOSEnvVar(String pcKey);
	
	/**
	 * Both formatters take milliseconds as a long and return a String built natively; they differ
	 * only in name and entry point here.
	 */
	public static native String RStrBuf_CatShortenDurationInSec(long lMSec);
	public static native String RStrBuf_CatShortenDurationInMin(long lMSec);
	
	/** Monotonic clock in milliseconds, derived from {@link System#nanoTime()}. */
	public static long getMonotonicMSec() {
		// Integer division truncates toward zero, so 2,500,999 ns gives 2 ms; nanoTime has an
		// arbitrary origin, so only differences between two calls are meaningful.
		return System.nanoTime() / 1000000;
	}
	
	/**
	 * Private so the all-static class cannot be instantiated.
	 */
	private RCore() {}
	
}
