package de.galdetix.coreware.gml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.galdetix.coreware.util.RErrcode;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GMLScannerTest
{
   @TempDir
   Path dir;

   /** Writes the text to a file and opens it with the scanner. */
   private void open(String text) throws IOException
   {
      Path file = dir.resolve("test.gml");
      Files.writeString(file, text, StandardCharsets.UTF_8);
      assertEquals(RErrcode.OK, GMLScanner.openFrom(file.toString()));
   }

   /** The symbols of the text, up to and including EndOfFile. */
   private List<String> scan(String text) throws IOException
   {
      open(text);
      List<String> symbols = new ArrayList<>();
      GMLSymbol symbol;
      do
      {
         symbol = GMLScanner.nextSymbol();
         symbols.add(symbol.asString());
      } while (!symbol.isEndOfFile());
      return symbols;
   }

   @AfterEach
   void close()
   {
      GMLScanner.close();
   }

   @Test
   void openAndClose() throws IOException
   {
      open("a");
      assertEquals(RErrcode.CANNOT_OPEN_FILE, GMLScanner.openFrom(dir.resolve("missing.gml").toString()));
      assertEquals(RErrcode.OK, GMLScanner.close());
   }

   @Test
   void scanReturnsSymbolsInOrder() throws IOException
   {
      assertEquals(List.of("Identifier(\"node_1\")", "String(\"a\"b\\c\")", "Number(42)", "Number(506)",
                           "Number(31)", "Number(32)", "Number(5)", "Number(0)", "OpeningBrace", "ClosingBrace",
                           "Comma", "Colon", "Minus", "EndOfLine", "Identifier(\"a\")", "EndOfLine",
                           "Identifier(\"b\")", "EndOfLine", "EndOfText", "EndOfFile"),
                   scan("node_1 \"a\\\"b\\\\c\"\t42 0x1fA 0tV 0y10 0b101 0 {},:-\na\rb\r\n# comment\n\u0004"));
      assertEquals(List.of("Unknown", "Identifier(\"x\")", "Unknown", "EndOfLine", "Identifier(\"c\")",
                           "EndOfFile"),
                   scan("[ x \"ab\nc"));
   }

   @Test
   void commentsStringEscapesAndPrefixes() throws IOException
   {
      // A comment swallows its line end; other escapes drop the backslash and the character.
      assertEquals(List.of("Identifier(\"a\")", "Identifier(\"b\")", "EndOfFile"), scan("a # x\n# y\r\nb"));
      assertEquals(List.of("String(\"ab\")", "EndOfFile"), scan("\"a\\qb\""));
      assertEquals(List.of("Unknown", "EndOfFile"), scan("\"ab\\"));
      // A prefix without a digit gives Unknown; prefixes are lower case only.
      assertEquals(List.of("Unknown", "Number(2)", "Number(0)", "Identifier(\"X1\")", "EndOfFile"), scan("0b2 0X1"));
   }

   @Test
   void hexAndBase32DigitEdges() throws IOException
   {
      assertEquals(List.of("Number(31)", "Colon", "EndOfLine", "Unknown", "Identifier(\"W\")", "EndOfLine",
                           "Number(10)", "Unknown", "EndOfLine", "EndOfFile"),
                   scan("0x1F:\n0tW\n0xA_\n"));
      assertEquals(List.of("Number(634799)", "Unknown", "Number(1)", "Identifier(\"G\")", "Unknown",
                           "Identifier(\"g\")", "Number(1023)", "Unknown", "Number(1)", "Identifier(\"Ww\")",
                           "EndOfFile"),
                   scan("0x9afAF@ 0x1G`g 0tVv[ 0y1Ww"));
   }

   @Test
   void acceptTrueOnExpectedSymbol() throws IOException
   {
      open("node label \"s\" 7 x \"t\" 8,:{}\n");
      GMLSymbol symbol = new GMLSymbol();
      assertTrue(GMLScanner.acceptIdentifier("node"));
      assertTrue(GMLScanner.acceptIdentifier(symbol));
      assertTrue(symbol.isValueEqual("label"));
      assertTrue(GMLScanner.acceptString(symbol));
      assertEquals("s", symbol.getStringVal());
      assertTrue(GMLScanner.acceptNumber(symbol));
      assertEquals(7, symbol.getNoSignIntVal());
      assertTrue(GMLScanner.acceptIdentifier());
      assertTrue(GMLScanner.acceptString());
      assertTrue(GMLScanner.acceptNumber());
      assertTrue(GMLScanner.acceptComma());
      assertTrue(GMLScanner.acceptColon());
      assertTrue(GMLScanner.acceptOpeningBrace());
      assertTrue(GMLScanner.acceptClosingBrace());
      assertTrue(GMLScanner.acceptEndOfLine());
   }

   @Test
   void acceptFalseAndErrorOnAnotherSymbol() throws IOException
   {
      open("x\n; ; ; ; ; ; ; ; ; ; ; ");
      assertTrue(GMLScanner.acceptIdentifier("x"));
      assertTrue(GMLScanner.acceptEndOfLine());
      PrintStream saved = System.err;
      ByteArrayOutputStream err = new ByteArrayOutputStream();
      System.setErr(new PrintStream(err, true, StandardCharsets.UTF_8));
      try
      {
         assertFalse(GMLScanner.acceptEndOfLine());
         assertFalse(GMLScanner.acceptOpeningBrace());
         assertFalse(GMLScanner.acceptClosingBrace());
         assertFalse(GMLScanner.acceptComma());
         assertFalse(GMLScanner.acceptColon());
         assertFalse(GMLScanner.acceptIdentifier("node"));
         assertFalse(GMLScanner.acceptIdentifier());
         assertFalse(GMLScanner.acceptString());
         assertFalse(GMLScanner.acceptNumber());
      }
      finally
      {
         System.setErr(saved);
      }
      String[] expected = {"EndOfLine", "OpeningBrace", "ClosingBrace", "Comma", "Colon", "Identifier node",
                           "Identifier", "String", "Number"};
      List<String> lines = new ArrayList<>();
      for (int i = 0; i < expected.length; i++)
      {
         lines.add("ERROR GMLScanner: " + expected[i] + " expected");
         lines.add("    Line 2: " + "; ".repeat(i + 1));
      }
      assertEquals(lines, List.of(err.toString(StandardCharsets.UTF_8).split("\\R")));
   }

   @Test
   void encodedStringScansBack() throws IOException
   {
      String original = "say \"hi\" \\ \\\" end";
      open("\"" + GMLScanner.encodeString(original) + "\"");
      assertEquals(original, GMLScanner.nextSymbol().getStringVal());
   }

   @Test
   void symbolValuesAndTheirErrors() throws IOException
   {
      open("32767 32768 2147483647 2147483648 0x8000000000000000 \"s\" id");
      GMLSymbol shortMax = GMLScanner.nextSymbol();
      GMLSymbol overShort = GMLScanner.nextSymbol();
      GMLSymbol intMax = GMLScanner.nextSymbol();
      GMLSymbol overInt = GMLScanner.nextSymbol();
      GMLSymbol negative = GMLScanner.nextSymbol();
      GMLSymbol string = GMLScanner.nextSymbol();
      GMLSymbol identifier = GMLScanner.nextSymbol();

      assertEquals(32767, shortMax.getNoSignShortVal());
      assertThrows(NumberFormatException.class, overShort::getNoSignShortVal);
      assertThrows(NumberFormatException.class, negative::getNoSignShortVal);
      assertEquals(2147483647, intMax.getNoSignIntVal());
      assertThrows(NumberFormatException.class, overInt::getNoSignIntVal);
      assertThrows(NumberFormatException.class, negative::getNoSignIntVal);
      assertEquals(2147483648L, overInt.getNoSignLongVal());
      assertEquals(Long.MIN_VALUE, negative.getNoSignLongVal());
      assertEquals("s", string.getStringVal());

      assertThrows(IllegalStateException.class, identifier::getStringVal);
      assertThrows(IllegalStateException.class, string::getNoSignShortVal);
      assertThrows(IllegalStateException.class, string::getNoSignIntVal);
      assertThrows(IllegalStateException.class, string::getNoSignLongVal);
   }
}
