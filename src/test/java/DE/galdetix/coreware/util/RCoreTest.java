/*
 * Tests RCore's general-info table, environment lookup, duration formatting, bit constants and
 * monotonic clock after loading the rcore library once for the class.
 */
package de.galdetix.coreware.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RCoreTest {

	@BeforeAll
	static void loadLibrary() {
		System.loadLibrary("rcore");
	}

	@Test
	void generalInfo() {
		int n = RCore.RGenInfo_GetN();
		// Reading the table by index must agree with reading it by name; index n, index -1 and an
		// unknown key all give null.
		for (int i = 0; i < n; i++)
			assertEquals(RCore.RGenInfo_GetIthValue(i), RCore.RGenInfo_Get(RCore.RGenInfo_GetIthName(i)));
		assertEquals(Long.toString(ProcessHandle.current().pid()), RCore.RGenInfo_Get("ProcessId"));
		assertEquals(System.getProperty("os.name"), RCore.RGenInfo_Get("OSName"));
		assertNull(RCore.RGenInfo_Get("NoSuchKey"));
		assertNull(RCore.RGenInfo_GetIthName(n));
		assertNull(RCore.RGenInfo_GetIthValue(-1));
	}

	@Test
	void environmentVariable() {
		assertEquals(System.getenv("PATH"), RCore.RGenInfo_GetOSEnvVar("PATH"));
		assertNull(RCore.RGenInfo_GetOSEnvVar("RCORE_TEST_UNSET_VARIABLE"));
	}

	@Test
	void durations() {
		// 3723000 ms is 3723 s, or 1h 2m 3s; 90061000 ms is 86400 + 3600 + 60 + 1 s. 59999 ms
		// gives 59s and 0m, so partial units are cut off, not rounded.
		assertEquals("1h 2m 3s", RCore.RStrBuf_CatShortenDurationInSec(3723000));
		assertEquals("1h 2m", RCore.RStrBuf_CatShortenDurationInMin(3723000));
		assertEquals("1d 1h 1m 1s", RCore.RStrBuf_CatShortenDurationInSec(90061000));
		assertEquals("1d 1h 1m", RCore.RStrBuf_CatShortenDurationInMin(90061000));
		assertEquals("59s", RCore.RStrBuf_CatShortenDurationInSec(59999));
		assertEquals("0m", RCore.RStrBuf_CatShortenDurationInMin(59999));
		assertEquals("0s", RCore.RStrBuf_CatShortenDurationInSec(0));
		assertEquals("0m", RCore.RStrBuf_CatShortenDurationInMin(0));
	}

	@Test
	void bitConstantsMatchTheirNames() throws IllegalAccessException {
		// Each field whose name starts with BIN must equal the binary number in its name from the
		// seventh character on, underscores removed; for example, "1010" there must equal 10.
		for (Field field : RCore.class.getFields())
			if (field.getName().startsWith("BIN"))
				assertEquals((int) Long.parseLong(field.getName().substring(6).replace("_", ""), 2), field.getInt(null));
	}

	@Test
	void monotonicClockAdvances() throws InterruptedException {
		long start = RCore.getMonotonicMSec();
		Thread.sleep(20);
		long elapsed = RCore.getMonotonicMSec() - start;
		// The lower bound of 19 accepts a reading one millisecond short of the sleep; the upper
		// bound allows for slow machines.
		assertTrue(elapsed >= 19 && elapsed < 10000, "elapsed " + elapsed);
	}
}
