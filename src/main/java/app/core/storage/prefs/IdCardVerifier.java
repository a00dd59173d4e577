/*
 * Checks an identifier string of 15 or 18 characters and returns a decoded string chosen by the
 * first check that fails, or a final decoded string otherwise. validateIdNumber turns the input
 * into a 17-character body. It tests that body with isNumericIdBody and its date fields with
 * isBirthDateFormat, then checks date ranges and looks up the first two characters in the table
 * from buildRegionTable. Last, it picks a trailing character from a weighted digit sum modulo 11.
 * Nothing is shared between calls: every call rebuilds its patterns, arrays and table.
 */
package app.core.storage.prefs;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardVerifier {

  /**
   * Compiles the decoded pattern anew on each call and uses matches(), so the whole string must
   * fit the pattern, not just a part of it.
   */
  public static boolean isBirthDateFormat(String inputDate) {
    Pattern datePattern = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 255));
    Matcher matchResult = datePattern.matcher(inputDate);
    if (matchResult.matches()) return true;
    else {
      return false;
    }
  }

  /**
   * Like isBirthDateFormat, this requires a whole-string match of its own decoded pattern;
   * validateIdNumber calls it before parsing the body's characters one by one.
   */
  public static boolean isNumericIdBody(String inputBody) {
    Pattern numericPattern = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 91));
    Matcher matchResult = numericPattern.matcher(inputBody);
    if (matchResult.matches()) return true;
    else {
      return false;
    }
  }

  /**
   * Runs its checks in a fixed order and returns at the first failure, so an input with several
   * faults yields only the string for the earliest failing step.
   */
  public static String validateIdNumber(String input) {

    // Define check digit and weights
    String[] checkDigit = new String[]{
            Base64DecryptUtils.decrypt(new byte[]{}, 68),
            Base64DecryptUtils.decrypt(new byte[]{}, 213),
            Base64DecryptUtils.decrypt(new byte[]{}, 215),
            HexDecryptUtils.decrypt(new byte[]{}, 219),
            HexDecryptUtils.decrypt(new byte[]{}, 190),
            HexDecryptUtils.decrypt(new byte[]{}, 70),
            Base64DecryptUtils.decrypt(new byte[]{}, 209),
            Base64DecryptUtils.decrypt(new byte[]{}, 190),
            HexDecryptUtils.decrypt(new byte[]{}, 195),
            Base64DecryptUtils.decrypt(new byte[]{}, 124),
            HexDecryptUtils.decrypt(new byte[]{}, 112)};

    // Both arrays are read by position. The loop below reads verifyWeight with indexes 0 to 16
    // over its 17 entries, and parses each entry as an int. checkDigit has 11 entries, one for
    // each remainder 0 to 10 of the weighted sum.
    String[] verifyWeight = new String[]{
            HexDecryptUtils.decrypt(new byte[]{}, 116),
            Base64DecryptUtils.decrypt(new byte[]{}, 18),
            Base64DecryptUtils.decrypt(new byte[]{}, 202),
            HexDecryptUtils.decrypt(new byte[]{}, 107),
            Base64DecryptUtils.decrypt(new byte[]{}, 2),
            Base64DecryptUtils.decrypt(new byte[]{}, 114),
            Base64DecryptUtils.decrypt(new byte[]{}, 206),
            Base64DecryptUtils.decrypt(new byte[]{}, 156),
            HexDecryptUtils.decrypt(new byte[]{}, 167),
            Base64DecryptUtils.decrypt(new byte[]{}, 34),
            Base64DecryptUtils.decrypt(new byte[]{}, 235),
            Base64DecryptUtils.decrypt(new byte[]{}, 8),
            HexDecryptUtils.decrypt(new byte[]{}, 12),
            HexDecryptUtils.decrypt(new byte[]{}, 224),
            Base64DecryptUtils.decrypt(new byte[]{}, 61),
            Base64DecryptUtils.decrypt(new byte[]{}, 130),
            HexDecryptUtils.decrypt(new byte[]{}, 63)};
    // Any exception thrown below is printed and caught, after which control reaches the final
    // return, the same return used when every check passes. Such exceptions include a null input,
    // a ParseException, a NumberFormatException or an index out of range.
    try {
      // Only lengths 15 and 18 go further; a null input throws here and lands in the catch block.
      if (((input.length() == 15) || (input.length() == 18)) == false) {
        return Base64DecryptUtils.decrypt(new byte[]{}, 33);
      }
      String idNumberBody = "";
      //Parse the First 17 IdNumberBody
      if (input.length() == 18) {
        // The 18th character is left out of the body; it is compared against the computed
        // character at the end.
        idNumberBody = input.substring(0, 17);
      } else if (input.length() == 15) {
        // A 15-character input becomes its first six characters, then a decoded insert, then its
        // last nine. The steps below read body indexes up to 16, so a body shorter than 17
        // characters throws and is caught.
        idNumberBody = input.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[]{}, 57) + input.substring(6, 15);
      }
      //idNumberBody Not number
      if (isNumericIdBody(idNumberBody) == false) {
        return Base64DecryptUtils.decrypt(new byte[]{}, 216);
      }
      // Fixed offsets into the body: indexes 6 to 9, 10 to 11 and 12 to 13. For example, body
      // 12345619900307000 gives year 1990, month 03 and day 07.
      String birthYear = idNumberBody.substring(6, 10);
      String birthMonth = idNumberBody.substring(10, 12);
      String birthDay = idNumberBody.substring(12, 14);
      // The three fields are joined with decoded separators before the pattern match.
      if (isBirthDateFormat(birthYear + HexDecryptUtils.decrypt(new byte[]{}, 50) + birthMonth + Base64DecryptUtils.decrypt(new byte[]{}, 219) + birthDay) == false) {
        return Base64DecryptUtils.decrypt(new byte[]{}, 211);
      }
      GregorianCalendar gcYear = new GregorianCalendar();
      // If the joined date does not parse with this decoded format, a ParseException is thrown and
      // caught.
      SimpleDateFormat sdfYear = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 32));
      // Parse Year
      if ((gcYear.get(Calendar.YEAR) - Integer.parseInt(birthYear) > 150) || (gcYear.getTime().getTime() - sdfYear.parse(birthYear + HexDecryptUtils.decrypt(new byte[]{}, 183) + birthMonth + Base64DecryptUtils.decrypt(new byte[]{}, 66) + birthDay).getTime() < 0)) {
        // Reached when the current year minus the parsed year is above 150, or when the parsed
        // date lies after the current time.
        return HexDecryptUtils.decrypt(new byte[]{}, 165);
      }
      //Parse Month
      if (Integer.parseInt(birthMonth) > 12 || Integer.parseInt(birthMonth) == 0) {
        return Base64DecryptUtils.decrypt(new byte[]{}, 123);
      }
      //Parse Day
      if (Integer.parseInt(birthDay) > 31 || Integer.parseInt(birthDay) == 0) {
        // Month and day are checked only against the ranges 1 to 12 and 1 to 31.
        return HexDecryptUtils.decrypt(new byte[]{}, 116);
      }
      //Is the two-digit prefix a known region code
      if (buildRegionTable().get(idNumberBody.substring(0, 2)) == null) {
        return HexDecryptUtils.decrypt(new byte[]{}, 18);
      }

      // Multiplies each body digit by the weight at its index and adds the products. A sum of 123,
      // for example, gives 123 % 11 = 2, which selects checkDigit[2].
      int sumCheckNumber = 0;
      for (int index = 0; index < 17; index++) {
        sumCheckNumber += (Integer.parseInt(String.valueOf(idNumberBody.charAt(index))) * Integer.parseInt(verifyWeight[index]));
      }
      String checkValue = idNumberBody + checkDigit[sumCheckNumber % 11];
      // Only 18-character input is compared, and the comparison is case-sensitive. For
      // 15-character input the computed value goes unused and the method falls through to the
      // final return.
      if (input.length() == 18 && checkValue.equals(input) == false) {
        return Base64DecryptUtils.decrypt(new byte[]{}, 72);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Shared by the path where every check passes and by the path after a caught exception.
    return Base64DecryptUtils.decrypt(new byte[]{}, 147);
  }

  /**
   * Builds a new raw Hashtable on each call, and validateIdNumber reads only whether a key is
   * present. Some put calls repeat the same key-decoding call, so the later value replaces the
   * earlier one. Hashtable rejects null keys and values with a NullPointerException.
   */
  public static Hashtable buildRegionTable() {
    Hashtable<String, String> iso3166_2_Table = new Hashtable();
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 62));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 174));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 208), HexDecryptUtils.decrypt(new byte[]{}, 86));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 88));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 37), Base64DecryptUtils.decrypt(new byte[]{}, 181));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 1));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 198));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 191));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 2));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{}, 34));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 84));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 125));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 134));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 9));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 46));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 189));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 7));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 209));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 177));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 230));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 149), HexDecryptUtils.decrypt(new byte[]{}, 178));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 225));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 115));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 165));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 10));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 53));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 18));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 88));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 163));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 210));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 26));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 126));
    iso3166_2_Table.put(HexDecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 105));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 95));
    iso3166_2_Table.put(Base64DecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 18));

    return iso3166_2_Table;
  }
}
