import de.galdetix.coreware.gml.GMLScanner;
import de.galdetix.coreware.gml.GMLSymbol;
import de.galdetix.coreware.util.RErrcode;

/** Prints the symbols of the GML file named on the command line. */
public class GMLDump {
   public static void main(String[] args) {
      RErrcode errcode = GMLScanner.openFrom(args[0]);
      System.out.println(errcode);
      if (errcode != RErrcode.OK) {
         return;
      }
      GMLSymbol symbol;
      do {
         symbol = GMLScanner.nextSymbol();
         System.out.println(symbol.asString());
      } while (!symbol.isEndOfFile());
      GMLScanner.close();
   }
}
