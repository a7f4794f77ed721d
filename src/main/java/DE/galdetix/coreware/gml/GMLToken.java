/*
 * Enumerates the kinds of symbols the GML scanner produces, each carrying a fixed clear-text
 * description set by the constructor. GMLSymbol stores one of these as its token and decides from
 * it whether a value is kept (String and Identifier keep text, Number keeps a Long). GMLScanner
 * uses the descriptions in its "expected" error messages.
 */
package de.galdetix.coreware.gml;

/**********************************************************************************************************************
 * Description: Defined and stores the necessary GML-Tokens
 *
 **********************************************************************************************************************/
public enum GMLToken
{

   /**
    * Returned by the scanner for unrecognised characters, unterminated strings and number prefixes
    * with no digits. It is also the token of a symbol built with no arguments.
    */
   Unknown      ("Unknown")      ,
   EndOfFile    ("EndOfFile")    ,
   /**
    * The scanner yields this when it reads character code 4.
    */
   EndOfText    ("EndOfText")    ,
   EndOfLine    ("EndOfLine")    ,
   OpeningBrace ("OpeningBrace") ,
   ClosingBrace ("ClosingBrace") ,
   Comma        ("Comma")        ,
   Colon        ("Colon")        ,
   Minus        ("Minus")        ,
   Identifier   ("Identifier")   ,
   /**
    * Because this constant is named String, the plain name String inside this enum means the
    * constant, so fields and parameters spell out java.lang.String.
    */
   String       ("String")       ,
   Number       ("Number")       ;

   /*******************************************************************************************************************
    * Classdata
    ******************************************************************************************************************/

   public static final  java.lang.String FVMId = "<$YEncHdrC: 57\\e\\3qaa80f0f$>";

   /*******************************************************************************************************************
    * Main attributes / Getter, setter
    ******************************************************************************************************************/

   private java.lang.String Description;

   /*******************************************************************************************************************
    * Methods
    ******************************************************************************************************************/

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Creates a token with its clear text description.
    *
    *    @param   text    The clear text description of the token
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   GMLToken(java.lang.String text)
   {
      this.Description = text;
   }

   /*----------------------------------------------------------------------------------------------------------------*/
   /**
    * Converts the symbol into a clear text string
    *
    *    @return  The token description for the symbol
    */
   /*----------------------------------------------------------------------------------------------------------------*/
   public java.lang.String asString()
   {
      // Concatenated into scanner errors, so Comma yields "Comma expected".
      return this.Description;
   }
}
