package de.galdetix.coreware.gml;

/**********************************************************************************************************************
 * Description: Represents a symbol of a GML-Language-parser.
 *                <p>
 *                Target:
 *                <br>Represent symbol in easy to handle object-oriented manner with all necessary functions
 *
 **********************************************************************************************************************/
public class GMLSymbol
{

   /*******************************************************************************************************************
    * Classdata
    ******************************************************************************************************************/

   public static final String FVMId = "<$YEncHdrC: 55\\l\\3qcfg190m$>";

   /**
    * Objects of this class are used as non-variable objects without content. The following values are available
    * - static final referenced as:
    *
    */

   public static final GMLSymbol Unknown      = new GMLSymbol(GMLToken.Unknown    );
   /**
    * These instances are shared by every caller. copy() writes into its target, so they must never
    * be passed as the target of copy() or of the GMLScanner accept methods; pass a new GMLSymbol
    * instead.
    */
   public static final GMLSymbol EndOfFile    = new GMLSymbol(GMLToken.EndOfFile  );
   public static final GMLSymbol EndOfText    = new GMLSymbol(GMLToken.EndOfText  );
   public static final GMLSymbol EndOfLine    = new GMLSymbol(GMLToken.EndOfLine  );
   public static final GMLSymbol OpeningBrace = new GMLSymbol(GMLToken.OpeningBrace );
   public static final GMLSymbol ClosingBrace = new GMLSymbol(GMLToken.ClosingBrace );
   public static final GMLSymbol Comma        = new GMLSymbol(GMLToken.Comma      );
   public static final GMLSymbol Colon        = new GMLSymbol(GMLToken.Colon      );
   public static final GMLSymbol Minus        = new GMLSymbol(GMLToken.Minus      );

   /*******************************************************************************************************************
    * Main attributes / Getter, setter
    ******************************************************************************************************************/

   /**
    * The GML-Token stored in this GMLSymbol. It is contained in the symbol-space defined in class GMLToken.
    */
   private GMLToken Token;

   /**
    * Value of the GML-Token. If the token is GMLToken.String or GMLTOken.Identifier this contains a String,
    * if it is GMLToken.Number a Long.
    */
   private Object   Value;


   /*******************************************************************************************************************
    * Methods
    ******************************************************************************************************************/

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Constructor for an unknown GML symbol.
    *
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public GMLSymbol()
   {
      // The no-argument form provides a throwaway target for copy(), as used by the GMLScanner
      // accept methods.
      this.Token = GMLToken.Unknown;
      this.Value = null;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Constructor for a GMLSymbol from a token without value.
    *
    *    @param    token    The GML-Token in the symbol
    *
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public GMLSymbol(GMLToken token)
   {
      this.Token = token;
      this.Value = null;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Constructor for a GMLSymbol of GMLToken.String or GMLToken.Identifier containing a string value.
    *
    *    @param    token       token to initialize symbol
    *    @param    string      String value connected with token
    *
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public GMLSymbol(GMLToken token, String string)
   {
      this.Token = token;
      // The value is kept only for String and Identifier; for any other token it stays null, so
      // new GMLSymbol(GMLToken.Comma, "x") carries no value.
      if ((this.Token==GMLToken.String) || (this.Token==GMLToken.Identifier))
      {
         this.Value = string;
      }
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Constructor for a GMLSymbol of GMLToken.Number
    *
    *    @param    token       token to initialize symbol
    *    @param    value       number value connected with GMLToken.Number
    *
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public GMLSymbol(GMLToken token, long value)
   {
      this.Token = token;
      if (this.Token==GMLToken.Number)
      {
         // Only Number keeps the value, boxed as Long. The numeric getters cast Value to Long and
         // depend on this.
         this.Value = Long.valueOf(value);
      }
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Returns a clear text version of the symbol.
    *
    *    @return  The symbol as string.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public String asString()
   {
      // Output looks like Identifier("node") or Number(42). String values are printed as stored,
      // without re-escaping quotes.
      if ((this.Token == GMLToken.String) || (this.Token == GMLToken.Identifier))
      {
         if (this.Value != null)
         {
            return this.Token.asString()+"(\""+this.Value+"\")";
         }
         return this.Token.asString();
      }
      if (this.Token == GMLToken.Number)
      {
         return this.Token.asString()+"("+this.Value+")";
      }
      return this.Token.asString();
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Returns the object holding the value completely.
    *
    *    @return Value instance in an Object-class <class> Long </class> or <class> String </class>
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public Object getValue()
   {
      return this.Value;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Returns the string-object holding the string-value of the GMLToken.String.
    *
    *    @return  Value instance in class <String />
    *
    *    @throws  IllegalStateException if the GML-Token is not a GMLToken.String.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public String getStringVal() throws IllegalStateException
   {
      // Only String qualifies; an Identifier's text is reachable through getValue().
      if (GMLToken.String != this.Token)
      {
         throw new IllegalStateException("Symbol is not GMLToken.String");
      }

      return (String)this.Value;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Returns the short-value of the GMLToken.Number.
    *
    *    @return  Value as short
    *
    *    @throws IllegalStateException if the GML-Token is not a GMLToken.Number.
    *            NumberFormatException if the value is not in the range 0..32767
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public short getNoSignShortVal() throws IllegalStateException, NumberFormatException
   {
      if (GMLToken.Number != this.Token)
      {
         throw new IllegalStateException("Symbol is not GMLToken.Number");
      }

      // The check keeps shortValue() from silently truncating; without it 40000 would become
      // -25536.
      Long value = (Long)this.Value;
      if ((0 > value) || (Short.MAX_VALUE < value))     {
         throw new NumberFormatException("GMLToken.Number value is out of range");
      }
      return value.shortValue();
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Returns the int-value of the GMLToken.Number.
    *
    *    @return  Value as int
    *
    *    @throws IllegalStateException if the GML-Token is not a GMLToken.Number.
    *            NumberFormatException if the value is not in the range 0..2147483647
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public int getNoSignIntVal() throws IllegalStateException, NumberFormatException
   {
      if (GMLToken.Number != this.Token)
      {
         throw new IllegalStateException("Symbol is not GMLToken.Number");
      }

      Long value = (Long)this.Value;
      // Without this check intValue() would keep only the low 32 bits, so 2147483648 would become
      // -2147483648.
      if ((0 > value) || (Integer.MAX_VALUE < value))     {
         throw new NumberFormatException("GMLToken.Number value is out of range");
      }
      return value.intValue();
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Returns the long-value of the GMLToken.Number.
    *
    *    @return  Value as long
    *
    *    @throws IllegalStateException if the GML-Token is not a GMLToken.Number.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public long getNoSignLongVal() throws IllegalStateException
   {
      if (GMLToken.Number != this.Token)
      {
         throw new IllegalStateException("Symbol is not GMLToken.Number");
      }

      // There is no range check: any long value is returned, including negative ones.
      return (Long)this.Value;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Returns the clear text of the GML-Token stored in the symbol.
    *
    *    @return  The clear text of the GML-Token in the symbol.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public String getTokenCleartext()
   {
      return this.Token.asString();
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Copys the given symbol into this symbol.
    *
    *    @param    src    the source symbol to assign to this
    *
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public void copy(GMLSymbol src)
   {
      this.Token = src.Token;
      // Value is shared by reference, not duplicated. String and Long are immutable, so neither
      // symbol can change the value through the other.
      this.Value = src.Value;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests if this symbol is identical with the given one.
    *
    *    @param    symbol   symbol to compare to this
    *
    *    @return  true if this symbol equals the given one
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isEqual(GMLSymbol symbol)
   {
      // String, Identifier and Number compare their values. Every other token counts as equal
      // when the tokens match.
      if (Token != symbol.Token)
      {
         return false;
      }
      if ((Token == GMLToken.String) || (Token == GMLToken.Identifier) || (Token == GMLToken.Number))
      {
         return Value.equals(symbol.Value);
      }

      return true;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Compares the symbols value.
    *
    *    @param    value   The value to compare this symbol value to
    *
    *    @return  true if this symbol value is the same as the given one.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isValueEqual(String value)
   {
      if ((Token == GMLToken.String) || (Token == GMLToken.Identifier))
      {
         // String.equals is case-sensitive and returns false for a null argument.
         return Value.equals(value);
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "end-of-file".
    *
    *    @return  true if the symbol is EndOfFile, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isEndOfFile()
   {
      if (Token == GMLToken.EndOfFile)
      {
         return true;
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "end-of-text".
    *
    *    @return  true if the symbol is GMLSymbol.EndOfText, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isEndOfText()
   {
      if (Token == GMLToken.EndOfText)
      {
         return true;
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "end-of-line".
    *
    *    @return  true if the symbol is GMLSymbol.EndOfLine, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isEndOfLine()
   {
      if (Token == GMLToken.EndOfLine)
      {
         return true;
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "opening brace".
    *
    *    @return  true if the symbol is GMLSymbol.OpeningBrace, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isOpeningBrace()
   {
      if (Token == GMLToken.OpeningBrace)
      {
         return true;
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "closing brace".
    *
    *    @return  true if the symbol is GMLSymbol.ClosingBrace, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isClosingBrace()
   {
      if (Token == GMLToken.ClosingBrace)
      {
         return true;
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "comma".
    *
    *    @return  true if the symbol is GMLSymbol.Comma, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isComma()
   {
      if (Token == GMLToken.Comma)
      {
         return true;
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "colon".
    *
    *    @return  true if the symbol is GMLSymbol.Colon, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isColon()
   {
      if (Token == GMLToken.Colon)
      {
         return true;
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "minus".
    *
    *    @return  true if the symbol is GMLSymbol.Minus, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isMinus()
   {
      if (Token == GMLToken.Minus)
      {
         return true;
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "identifier".
    *
    *    @return  true if the symbol is an identifier, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isIdentifier()
   {
      if (Token == GMLToken.Identifier)
      {
         return true;
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "string".
    *
    *    @return  true if the symbol is a string, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isString()
   {
      if (Token == GMLToken.String)
      {
         return true;
      }
      return false;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Tests the symbol is "number".
    *
    *    @return  true if the symbol is a number, else false.
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public boolean isNumber()
   {
      if (Token == GMLToken.Number)
      {
         return true;
      }
      return false;
   }
}
