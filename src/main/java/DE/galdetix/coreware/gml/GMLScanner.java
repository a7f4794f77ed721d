package de.galdetix.coreware.gml;

import de.galdetix.coreware.util.RErrcode;
import de.galdetix.coreware.util.RMsgLog;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**********************************************************************************************************************
 * Description: Scans token of GML-Files 
 *
 **********************************************************************************************************************/
public class GMLScanner
{

   /*******************************************************************************************************************
    * Classdata
    ******************************************************************************************************************/

   public static final String FVMId = "<$YEncHdrC: 56\\t\\3r9fa140o$>";

   /*******************************************************************************************************************
    * Main attributes / Getter, setter
    ******************************************************************************************************************/

   /**
    * The "current character". After nextChar() this is the next unprocessed character in the file. Space (' ') and
    * tab ('\t') are parsed as white spaces. The value is either a character read from the file or has the value -1
    * for "End of file".
    *
    */
   private static int CurrChar;

   /**
    * The line of the file currently parsed. It contains the characters read so far from the "current" line.
    *
    */
   private static StringBuffer CurrLine = new StringBuffer(120);

   /**
    * The number of the current line of the file parsed. It starts with 0, so it is printed increased by 1.
    *
    */
   private static int CurrLineNo;

   /**
    * The path and filename of the GML-file currently parsed.
    *
    */
   private static String PathNFilename;

   /**
    * The object responsible for reading the GML file.
    */
   private static BufferedReader GMLFileReader;

   /**
    * The diagnosis flag dictates, whether there should be no diagnosis, minimal diagnosis or more diagnosis code
    * generated. This diagnosis code normally writes lots of output.
    *
    */
   private static final boolean Diagnosis = false;

   /**
    *  Diagnosis of characters - minimal mode
    */
   private static final boolean DiagnosisCharacters = false;

   /**
    *  Diagnosis of parsed symbols - minimal mode
    */
   private static final boolean DiagnosisSymbols = false;

   /*******************************************************************************************************************
    * Methods
    ******************************************************************************************************************/

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls from outside
    */
   /*----------------------------------------------------------------------------------------------------------------*/

   /**
    * Opens a GML file and initializes the object data.
    *
    *    @param filename   Path and filename of file to use
    *
    *    @return  A RErrCode value that may be -<ul>
    *             <li> RErrCode.OK if the file was opened correctly
    *             <li> RErrCode.CANNOT_OPEN_FILE if cannot create a FileInputStream with the filename
    *             <li> RErrCode.CANNOT_READ_FILE if cannot read the first character from input
    *             </ul>
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static RErrcode openFrom(String filename)
   {
      // All scanner state is static, so only one file can be scanned at a time; this reset
      // discards the position and line data of any previously opened file.
      CurrChar = ' ';
      CurrLine.setLength(0);
      CurrLineNo = 0;
      GMLScanner.PathNFilename = "";

      try
      {
         // Bytes are decoded as UTF-8 whatever the platform default is. Any exception here,
         // including one for a missing file, maps to CANNOT_OPEN_FILE.
         GMLScanner.GMLFileReader = new BufferedReader(
                                       new InputStreamReader(
                                             new FileInputStream(filename), "UTF-8"));
      }
      catch (Exception e)
      {
         return RErrcode.CANNOT_OPEN_FILE;
      }

      // The name is recorded only once the file is actually open.
      GMLScanner.PathNFilename = filename;

      // Primes the one-character lookahead, so CurrChar holds the first character (or -1 for an
      // empty file) before the first nextSymbol(). A read error here becomes the result of
      // openFrom.
      return GMLScanner.nextChar();
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Closes the currently opened GML-file.
    *
    *    @return  A RErrCode value that may be -<ul>
    *             <li> RErrCode.OK if the file was closed correctly
    *             <li> RErrCode.CANNOT_CLOSE_FILE if cannot close the file correctly
    *             </ul>
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static RErrcode close()
   {
      try
      {
         // If no file was ever opened, the reader is null; the resulting exception is caught and
         // reported as CANNOT_CLOSE_FILE.
         GMLScanner.GMLFileReader.close();
      }
      catch (Exception e)
      {
         return RErrcode.CANNOT_CLOSE_FILE;
      }
      return RErrcode.OK;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Skips white space characters and return the first character not being space in CurrChar. Space is
    * horizontal tab (TAB, '\t') and space (SPACE, ' '). If there are no further space characters the character
    * read is put to the CurrChar variable still and the function returns RErrcode.OK .
    *
    *    @return  A RErrCode value that may be -<ul>
    *             <li> RErrCode.OK if space was skipped before reaching other characters
    *             <li> RErrCode.CANNOT_READ_FILE if cannot read from input
    *             </ul>
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static RErrcode skipWhitespaces()
   {
      RErrcode errcode;
      // Only space and tab count as white space. CR and LF stay in CurrChar because they form
      // EndOfLine symbols. A read error ends the loop with CurrChar unchanged.
      while ((CurrChar == ' ') || (CurrChar == '\t'))
      {
         errcode = GMLScanner.nextChar();
         if (errcode != RErrcode.OK)
         {
            return errcode;
         }
      }
      return RErrcode.OK;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Parses the next GML symbol on a file entered by openFrom(...) before.
    *
    *    @return  The GML symbol as a GMSymbol object. In case of error the symbol is GMLSymbol.Unknown.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static GMLSymbol nextSymbol()
   {
      // Each symbol is recognized from the single lookahead in CurrChar and leaves CurrChar on the
      // first character after it, so no character ever has to be pushed back.

      // Skip white spaces
      GMLScanner.skipWhitespaces();

      // Skip comments - it starts with '#' and waits for '\n' or end-of-file
      while (GMLScanner.CurrChar == '#')
      {
         // A comment runs up to the LF or end of file; a CR before the LF is skipped as part of
         // the comment.
         do
         {
            GMLScanner.nextChar();
         } while ((GMLScanner.CurrChar != '\n') && (GMLScanner.CurrChar != -1));

         // This consumes the LF that ends the comment, so a comment line, or a line ending in a
         // comment, yields no EndOfLine symbol. The loop handles consecutive comment lines.
         GMLScanner.nextChar();
         GMLScanner.skipWhitespaces();
      }

      GMLSymbol symbol;

      // End-of-file
      if (GMLScanner.CurrChar == -1)
      {
         symbol = GMLSymbol.EndOfFile;
         GMLScanner.nextChar();
      }

      // End-of-text
      else if (GMLScanner.CurrChar == 4)
      {
         // Character code 4 is ASCII EOT. It ends the text as a symbol of its own, separate from
         // the physical end of file.
         symbol = GMLSymbol.EndOfText;
         GMLScanner.nextChar();
      }

      // End-of-line could be CR/LF or NL-line feed
      else if (GMLScanner.CurrChar == '\r')
      {
         // CR LF counts as one line end, and a lone CR also counts as one. Only LF advances
         // CurrLineNo in nextChar.
         symbol = GMLSymbol.EndOfLine;
         GMLScanner.nextChar();
         if (GMLScanner.CurrChar == '\n')
         {
            GMLScanner.nextChar();
         }
      }
      else if (GMLScanner.CurrChar == '\n')
      {
         symbol = GMLSymbol.EndOfLine;
         GMLScanner.nextChar();
      }

      // '{'
      else if (GMLScanner.CurrChar == '{')
      {
         symbol = GMLSymbol.OpeningBrace;
         GMLScanner.nextChar();
      }

      // '}'
      else if (GMLScanner.CurrChar == '}')
      {
         symbol = GMLSymbol.ClosingBrace;
         GMLScanner.nextChar();
      }

      // ','
      else if (GMLScanner.CurrChar == ',')
      {
         symbol = GMLSymbol.Comma;
         GMLScanner.nextChar();
      }

      // ':'
      else if (GMLScanner.CurrChar == ':')
      {
         symbol = GMLSymbol.Colon;
         GMLScanner.nextChar();
      }

      // '-'
      else if (GMLScanner.CurrChar == '-')
      {
         // The scanner never produces a sign inside a number; a leading minus arrives as a
         // separate Minus symbol before the Number.
         symbol = GMLSymbol.Minus;
         GMLScanner.nextChar();
      }

      // Identifier
      else if (Character.isLetter((char)GMLScanner.CurrChar))
      {
         // Character.isLetter accepts any Unicode letter, not only A-Z and a-z. parseIdentifier
         // already leaves CurrChar past the identifier, so no nextChar follows.
         symbol = GMLScanner.parseIdentifier();
      }

      // String constant
      else if (GMLScanner.CurrChar == '"')
      {
         // On success parseString stops on the closing quote, which is consumed here. The LF or
         // end of file that ends an unterminated string stays for the next symbol.
         symbol = GMLScanner.parseString();
         if (symbol.isString())
         {
            GMLScanner.nextChar();
         }
      }

      // Number constant
      else if (Character.isDigit((char)GMLScanner.CurrChar))
      {
         // parseNumber already leaves CurrChar on the first character after the number.
         symbol = GMLScanner.parseNumber();
      }
      else
      {
         // Any other character becomes Unknown and is consumed, so every call makes progress and
         // bad input cannot stall the scanner.
         symbol = GMLSymbol.Unknown;
         GMLScanner.nextChar();
      }

      return symbol;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.EndOfLine - else an error
    * is printed and the function returns false.
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptEndOfLine()
   {
      // Like every accept method, this consumes exactly one symbol whether or not it matches. A
      // mismatch is only logged, never pushed back.
      if (!GMLScanner.nextSymbol().isEndOfLine())
      {
         GMLScanner.printGMLError(GMLToken.EndOfLine);
         return false;
      }

      return true;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.OpeningBrace - else an error
    * is printed and the function returns false.
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptOpeningBrace()
   {
      if (!GMLScanner.nextSymbol().isOpeningBrace())
      {
         GMLScanner.printGMLError(GMLToken.OpeningBrace);
         return false;
      }

      return true;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.ClosingBrace - else an error
    * is printed and the function returns false.
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptClosingBrace()
   {
      if (!GMLScanner.nextSymbol().isClosingBrace())
      {
         GMLScanner.printGMLError(GMLToken.ClosingBrace);
         return false;
      }

      return true;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.Comma - else an error
    * is printed and the function returns false.
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptComma()
   {
      if (!GMLScanner.nextSymbol().isComma())
      {
         GMLScanner.printGMLError(GMLToken.Comma);
         return false;
      }

      return true;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.Colon - else an error
    * is printed and the function returns false.
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptColon()
   {
      if (!GMLScanner.nextSymbol().isColon())
      {
         GMLScanner.printGMLError(GMLToken.Colon);
         return false;
      }

      return true;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.Identifier and has the given
    * value. If not an error is printed and the function returns false.
    *
    *    @param  expected    The expected value of the symbol read from the GML-file.
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptIdentifier(String expected)
   {
      GMLSymbol symbol = GMLScanner.nextSymbol();
      // The value comparison uses String.equals, so it is case-sensitive. A wrong token and a
      // wrong name produce the same message.
      if (!symbol.isIdentifier() || !symbol.isValueEqual(expected))
      {
         GMLScanner.printGMLError(GMLToken.Identifier,expected);
         return false;
      }
      return true;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.Identifier . If not an
    * error is printed and the function returns false.
    *
    *    @param  symbol   Symbol that is used to return
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptIdentifier(GMLSymbol symbol)
   {
      // The caller's symbol is overwritten even on failure, so it shows what was actually read.
      symbol.copy(GMLScanner.nextSymbol());
      if (!symbol.isIdentifier())
      {
         GMLScanner.printGMLError(GMLToken.Identifier);
         return false;
      }

      return true;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.Identifier . If not an
    * error is printed and the function returns false.
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptIdentifier()
   {
      // A fresh target keeps the shared GMLSymbol constants from being overwritten by copy().
      return acceptIdentifier(new GMLSymbol());
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.String . If not an
    * error is printed and the function returns false.
    *
    *    @param  symbol   Symbol that is used to return
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptString(GMLSymbol symbol)
   {
      symbol.copy(GMLScanner.nextSymbol());
      if (!symbol.isString())
      {
         GMLScanner.printGMLError(GMLToken.String);
         return false;
      }

      return true;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.String . If not an
    * error is printed and the function returns false.
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptString()
   {
      return acceptString(new GMLSymbol());
   }
   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.Number . If not an
    * error is printed and the function returns false.
    *
    *    @param  symbol   Symbol that is used to return
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptNumber(GMLSymbol symbol)
   {
      symbol.copy(GMLScanner.nextSymbol());
      if (!symbol.isNumber())
      {
         GMLScanner.printGMLError(GMLToken.Number);
         return false;
      }

      return true;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Calls nextSymbol() on the GML file and checks if the read symbol is of GMLToken.Number . If not an
    * error is printed and the function returns false.
    *
    *    @return  true if a symbol was read completely and successfully, else false
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static boolean acceptNumber()
   {
      return acceptNumber(new GMLSymbol());
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Prints a message describing a parser error.
    *
    *    @param   message    The error message to print.
    *
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static void printGMLError(String message)
   {
      RMsgLog.ERROR.println(GMLScanner.class, message);
      // CurrLineNo starts at 0, hence the +1. CurrLine holds only the characters read so far on
      // this line, up to and including the lookahead, not the whole line.
      RMsgLog.println("    Line "+(GMLScanner.CurrLineNo+1)+": "+GMLScanner.CurrLine.toString());
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Prints a message describing an expected GML symbol
    *
    *    @param   token      The token expected.
    *    @param   value      Value of the expected token
    *
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static void printGMLError(GMLToken token, Object value)
   {
      // Produces for example "Identifier node expected".
      GMLScanner.printGMLError(token.asString()+" "+value+" expected");
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Prints a message describing an expected GML symbol
    *
    *    @param   token    The token for which the "expected" message is generated.
    *
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public static void printGMLError(GMLToken token)
   {
      GMLScanner.printGMLError(token.asString()+" expected");
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Reads the next character of the GML file into CurrChar and keeps CurrLine and CurrLineNo up to date.
    *
    *    @return  A RErrCode value that may be -<ul>
    *             <li> RErrCode.OK if there was a character read from input and there are no errors
    *             <li> RErrCode.CANNOT_READ_FILE if this is not the case
    *             </ul>
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   private static RErrcode nextChar()
   {
      // Every read goes through here, so CurrLine and CurrLineNo stay in step with CurrChar for
      // error messages.

      try
      {
         // BufferedReader.read returns one UTF-16 char or -1 at end of file. On an exception
         // CurrChar keeps its previous value.
         GMLScanner.CurrChar = GMLScanner.GMLFileReader.read();
      }
      catch (Exception e)
      {
         return RErrcode.CANNOT_READ_FILE;
      }

      // An LF starts a new line and is not stored in CurrLine; a CR is stored like any other
      // character.
      if (GMLScanner.CurrChar == '\n')
      {
         GMLScanner.CurrLine.setLength(0);
         GMLScanner.CurrLineNo++;
      }
      else
      {
         GMLScanner.CurrLine.append((char)GMLScanner.CurrChar);
      }

      return RErrcode.OK;
   }

   // -------------------------------------------------------------------------------------------------------------- //
   /**
    * Parses an identifier and returns a symbol of type GMLToken.Identifier. A GML identifier is defined like this:
    * <pre>
    *       <ld>  ::= Letter
    *       <cp>  ::= Letter | Digit | '_'
    *       <Identifier> ::= <ld> (<cp>)*
    * </pre>
    * CurrChar contains the next unprocessed character of the file. In this case it is a character that matches <ld>.
    *
    *    @return  A GMLSymbol object containing the identifier string
    */
   // -------------------------------------------------------------------------------------------------------------- //
   private static GMLSymbol parseIdentifier()
   {
      StringBuilder ident = new StringBuilder(120);

      // Parse first char (already in CurrChar) and following char(s) until no more matches <cp>
      ident.append((char)GMLScanner.CurrChar);
      // The caller has already checked that the first character is a letter.
      GMLScanner.nextChar();
      // Stops on the first character that is not a letter, digit or '_', which stays in CurrChar
      // for the next symbol. Example: node_1{ gives "node_1" with '{' pending.
      while (Character.isLetterOrDigit((char)GMLScanner.CurrChar) || (GMLScanner.CurrChar == '_'))
      {
         ident.append((char)GMLScanner.CurrChar);
         GMLScanner.nextChar();
      }

      return new GMLSymbol(GMLToken.Identifier,ident.toString());
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Parses a String and returns a symbol of type GMLToken.String. A GML string is defined like this:<pre>
    *       <Character>    ::= A-Za-z0-9 and all other chars, no linefeed and no double quotes and backslashes
    *       <QuotedString> ::= '"' (<Character> | '\"' | '\\')* '"'
    * </pre>
    * CurrChar contains the double quotes of the string parsed. The GML file is on LF or end-of-file if the string
    * is not closed before.
    *
    *    @return  A GMLSymbol object containing the string or GMLSymbol.Unknown if the string is not correct
    *             closed with double-quotes
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   private static GMLSymbol parseString()
   {
      StringBuilder string = new StringBuilder(120);
      // Skips the opening double quote.
      GMLScanner.nextChar();

      // Parse until end-of-string (double quotes), end-of-line (LF) or end-of-file occurs.
      while ((GMLScanner.CurrChar != '"') && (GMLScanner.CurrChar != '\n') && (GMLScanner.CurrChar != -1))
      {
         // A backslash makes the next character literal only for '"' and '\'. Any other escaped
         // character is dropped together with the backslash, e.g. a\qb yields ab.
         if (GMLScanner.CurrChar == '\\')
         {
            GMLScanner.nextChar();
            // A backslash at the end of a line or file leaves the string unterminated.
            if ((GMLScanner.CurrChar == '\n') || (GMLScanner.CurrChar == -1))
            {
               return GMLSymbol.Unknown;
            }
            if (GMLScanner.CurrChar == '"')
            {
               string.append((char)GMLScanner.CurrChar);
            }
            else if (GMLScanner.CurrChar == '\\')
            {
               string.append((char)GMLScanner.CurrChar);
            }
         }

         // Some other char -> never quoted
         else
         {
            string.append((char)GMLScanner.CurrChar);
         }

         GMLScanner.nextChar();
      }

      // Unknown end of string (LF, EOF)
      if ((GMLScanner.CurrChar == '\n') || (GMLScanner.CurrChar == -1))
      {
         // Strings cannot span lines. An LF or end of file before the closing quote makes the
         // whole string Unknown, with CurrChar left on that LF or -1.
         return GMLSymbol.Unknown;
      }

      // CurrChar indicates a terminated string
      return new GMLSymbol(GMLToken.String,string.toString());
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Parses a number string and returns a symbol of type GMLToken.Number. A GML number is defined like this:<pre>
    *       <DecDigit> ::= '0'-'9'
    *       <HexDigit> ::= '0'-'9' | 'A'-'F' | 'a'-'f'
    *       <B32Digit> ::= '0'-'9' | 'A'-'V' | 'a'-'v'
    *
    *       <Decimal>        ::= <DecDigit>+
    *       <Hexadecimal>    ::= '0x' <HexDigit>+
    *       <Base32>         ::= '0t' <B32Digit>+ /  '0y' <B32Digit>+
    *       <Binary>         ::= '0b' (<DecDigit> that is not greater than "1")+
    * </pre>
    * CurrChar contains the first digit of the number parsed. That is the firt character of <DecDigit>+.
    *
    *    @return  A GMLSymbol object containing the number, or GMLSymbol.Unknown if the numberstring could not
    *             be converted into the value indicated by the numberstring.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   private static GMLSymbol parseNumber()
   {
      // The prefixes b, x, t and y are recognized only in lower case.
      long number;

      // First digit is '0' - may be decimal or other
      if (GMLScanner.CurrChar == '0')
      {
         GMLScanner.nextChar();

         // Binary value
         if (GMLScanner.CurrChar == 'b')
         {
            // Example: 0b101 gives ((1*2)+0)*2+1 = 5.
            boolean errorWrongNumber = true;
            number = 0;
            GMLScanner.nextChar();
            while ((GMLScanner.CurrChar=='0') || (GMLScanner.CurrChar=='1'))
            {
               errorWrongNumber = false;
               number <<= 1;
               number  += GMLScanner.CurrChar - '0';
               GMLScanner.nextChar();
            }

            // No valid digit was read
            if (errorWrongNumber)
            {
               // A prefix without any digit, such as a bare 0b, gives Unknown; the character after
               // the prefix stays in CurrChar.
               return GMLSymbol.Unknown;
            }
         }

         // Hexadecimal value
         else if (GMLScanner.CurrChar == 'x')
         {
            // Example: 0x1F gives 1*16+15 = 31. Upper- and lower-case hex digits are both
            // accepted.
            boolean errorWrongNumber = true;
            number = 0;
            GMLScanner.nextChar();
            while (true)
            {
               // 0-9, A-F and a-f
               int pos = GMLScanner.CurrChar - '0';
               if (pos < 0) break;
               if (pos > 9)
               {
                  pos = GMLScanner.CurrChar - 'A' + 10;
                  if (pos < 10)    break;
                  if (pos > 0x0F)
                  {
                     pos = GMLScanner.CurrChar - 'a' + 10;
                     if ((pos < 10) || (pos > 0x0F))   break;
                  }
               }
               errorWrongNumber = false;
               number *= 0x10;
               number += pos;
               GMLScanner.nextChar();
            }

            // No valid digit was read
            if (errorWrongNumber)
            {
               return GMLSymbol.Unknown;
            }
         }

         // Base-32 value
         else if ((GMLScanner.CurrChar == 't') || (GMLScanner.CurrChar == 'y'))
         {
            // Both 0t and 0y select base 32, with digits 0-9 followed by A-V for 10-31. Example:
            // 0t10 gives 1*32+0 = 32, and 0tV gives 31.
            boolean errorWrongNumber = true;
            number = 0;
            GMLScanner.nextChar();
            while (true)
            {
               // 0-9, A-V and a-v
               int pos = GMLScanner.CurrChar - '0';
               if (pos < 0) break;
               if (pos > 9)
               {
                  pos = GMLScanner.CurrChar - 'A' + 10;
                  if (pos < 10)    break;
                  if (pos > 0x1F)
                  {
                     pos = GMLScanner.CurrChar - 'a' + 10;
                     if ((pos < 10) || (pos > 0x1F))   break;
                  }
               }
               errorWrongNumber = false;
               number *= 0x20;
               number += pos;
               GMLScanner.nextChar();
            }

            // No valid digit was read
            if (errorWrongNumber)
            {
               return GMLSymbol.Unknown;
            }
         }

         // Decimal directly starting with '0' - might be only 'zero'
         else
         {
            // A plain '0' is the number zero; decimal digits after it, as in 007, continue the
            // number. The first character after the number stays in CurrChar.
            number = 0;
            while (Character.isDigit((char)GMLScanner.CurrChar))
            {
               number *= 10L;
               number += Character.digit((char)GMLScanner.CurrChar, 10);
               GMLScanner.nextChar();
            }
         }
      }

      // No decimal starting with digit "0" - this may be non-zero then
      else
      {
         // Example: 123 gives ((1*10)+2)*10+3 = 123.
         number = Character.digit((char)GMLScanner.CurrChar, 10);
         GMLScanner.nextChar();
         while (Character.isDigit((char)GMLScanner.CurrChar))
         {
            number *= 10L;
            number += Character.digit((char)GMLScanner.CurrChar, 10);
            GMLScanner.nextChar();
         }
      }

      return new GMLSymbol(GMLToken.Number,number);
   }

   // -------------------------------------------------------------------------------------------------------------- //
   /**
    * Internal encoding of strings. A backslash is inserted before every double quote character and every
    * backslash inside the string.
    *
    *    @param string    The string to encode
    *
    *    @return  The encoded string.
    */
   // -------------------------------------------------------------------------------------------------------------- //
   public static String encodeString(String string)
   {
      // This is the inverse of the escapes that parseString reads, so the result, placed between
      // double quotes, reads back as the input. The surrounding quotes are not added here.
      // Example: a"b becomes a\"b.
      int length = string.length();
      // The capacity is only an initial size hint; the builder grows if more than half of the
      // characters need escaping.
      StringBuilder encoded = new StringBuilder(2+length+(length/2));

      for (int pos = 0; pos < length; pos++)
      {
         char ch = string.charAt(pos);
         if (ch == '"')
         {
            encoded.append('\\');
            encoded.append(ch);
         }
         else if (ch == '\\')
         {
            encoded.append('\\');
            encoded.append(ch);
         }
         else
         {
            encoded.append(ch);
         }
      }

      return new String(encoded);
   }


}
