/*
 * Tests the static helpers of Pbx with JUnit: parsing numbers from space-separated text, cutting
 * decimals without rounding, string encoders and padding, and a file API driven by integer
 * handles. Pbx keeps a pending message that probPBX returns and then clears, so the tests call
 * probPBX right after a failing call, or once beforehand to throw away an older message. The file
 * tests create a file, open it for a handle, then write, seek, read, resize, close and delete it;
 * the error test checks that a closed handle is refused by each file call.
 */
package evtenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PbxTest {

  @Rule
  public TemporaryFolder dossier = new TemporaryFolder();

  @Test
  public void nombres() {
    // unNum compte tout ou rien
    assertEquals(3, Pbx.unNum("3 1.25E3 -7"));
    // One token that is not a number makes unNum return 0 for the whole string, not a count of 2.
    assertEquals(0, Pbx.unNum("3 x 7"));
    // A trailing point with no digits after it makes the token invalid.
    assertEquals(0, Pbx.unNum("5."));

    // coupe sans arrondir, -1 garde le nombre tel quel
    assertEquals(3.14, Pbx.retourneNum_R("3 3.14159 7", 2, 2), 0);
    assertEquals(2.789, Pbx.retourneNum_R("2.789", 1, -1), 0);
    // Cutting goes toward zero, so -2.789 gives -2.0 rather than -3.0.
    assertEquals(-2.0, Pbx.antiDecimal(-2.789, 0), 0);

    // l'exposant est copie une seule fois, qu'il soit avant ou apres la limite
    assertEquals(1.0E7, Pbx.antiDecimal(1.0E7, 2), 0);
    // With room for 5 decimals the mantissa 1.25 stays whole and E3 gives 1250.0; with room for 1
    // it is cut to 1.2 before E3 is applied, giving 1200.0.
    assertEquals(1250.0, Pbx.retourneNum_R("3 1.25E3 7", 2, 5), 0);
    assertEquals(1200.0, Pbx.retourneNum_R("3 1.25E3 7", 2, 1), 0);

    // The third token 15E3 gives 15 here, while trunc turns 1.0E7 into 10000000.
    assertEquals(15, Pbx.retourneNum_I("4 -2.7 15E3", 3));
    assertEquals(-2, Pbx.trunc(-2.7));
    assertEquals(10000000, Pbx.trunc(1.0E7));
    // 1.5E-4 is below one, so truncation gives 0.
    assertEquals(0, Pbx.trunc(1.5E-4));
    assertEquals(0, Pbx.retourneNum_I(".5", 1));
    assertEquals(0, Pbx.retourneNum_I("-.5", 1));

    // mauvaises entrees : 0, et le message pour retourneNum_I
    assertEquals(0.0, Pbx.retourneNum_R("4 5", 0, 1), 0);
    assertEquals(0.0, Pbx.antiDecimal(Double.NaN, 2), 0);
    // Clears any leftover message so the next check sees only the one left by the bad parse.
    Pbx.probPBX();
    assertEquals(0, Pbx.retourneNum_I("4 x", 1));
    assertEquals("DEBUG_PBX: Exception dans retourneNum_I, valeurCode est trop haute.", Pbx.probPBX());
    // The message is cleared once read, so a second read is empty.
    assertEquals("", Pbx.probPBX());
  }

  @Test
  public void encodeursEtTexte() {
    // encrypt : alterne, inverse puis decale ; on defait dans l'autre sens
    String code = Pbx.encrypt("abc", 1, true, true);
    assertEquals("d!bc", code);
    // Decoding runs the steps in reverse: a shift of 255, then inverse, then alternate, leaving a
    // trailing space that trim removes.
    String decode = Pbx.encAlterne(Pbx.encInverse(Pbx.encodeSimple(code, 255)));
    assertEquals("abc ", decode);
    assertEquals("abc", decode.trim());

    // tabSim pads with spaces up to the width, never shortens longer text, and treats null as
    // empty.
    assertEquals("ab  ", Pbx.tabSim("ab", 4));
    assertEquals("abcdef", Pbx.tabSim("abcdef", 2));
    assertEquals("  ", Pbx.tabSim(null, 2));
    assertEquals("ÉTÉ", Pbx.uCase("été"));
    assertEquals("été", Pbx.lCase("ÉTÉ"));
    assertTrue(Pbx.pair(4));
    assertFalse(Pbx.pair(-3));
  }

  @Test
  public void fichiers() throws Exception {
    String nom = new File(dossier.getRoot(), "essai.txt").toString();
    assertTrue(Pbx.fichierNouveau(nom));
    // Creating a file that already exists fails.
    assertFalse(Pbx.fichierNouveau(nom));
    int n = Pbx.fichierOuvre(nom);
    assertTrue(n >= 0);

    // The text mixes \n, \r\n and an empty line so line reading meets each case.
    char[] texte = "un\ndeux\r\n\ntrois".toCharArray();
    assertTrue(Pbx.fichierEcrit(n, texte, texte.length));
    // Offset 3 is just past "un\n", so reading 4 chars returns the count 4 and fichierLireDat
    // holds "deux".
    assertTrue(Pbx.fichierSeek(n, 3));
    assertEquals(4, Pbx.fichierLire(n, 4));
    assertEquals("deux", Pbx.fichierLireDat());
    // une lecture en fin de fichier ne laisse rien a lire
    assertTrue(Pbx.fichierSeek(n, texte.length));
    // At the end nothing is read: the count is -1 and the data is empty.
    assertEquals(-1, Pbx.fichierLire(n, 4));
    assertEquals("", Pbx.fichierLireDat());

    // ligne par ligne ; la ligne vide suivant deux est sautee, null a la fin
    assertTrue(Pbx.fichierSeek(n, 0));
    assertEquals("un", Pbx.fichierTexteLire(n));
    assertEquals("deux", Pbx.fichierTexteLire(n));
    assertEquals("trois", Pbx.fichierTexteLire(n));
    assertNull(Pbx.fichierTexteLire(n));
    // End of file gives null and leaves the message "Fin de fichier\n".
    assertEquals("Fin de fichier\n", Pbx.probPBX());

    // The file is cut to 2 bytes while still open.
    assertTrue(Pbx.fichierGrandeur(n, 2));
    assertEquals(2, new File(nom).length());
    assertTrue(Pbx.fichierFerme(n));
    assertTrue(Pbx.fichierEfface(nom));
    assertFalse(new File(nom).exists());
  }

  @Test
  public void fichiersErreurs() throws Exception {
    assertEquals(-1, Pbx.fichierOuvre(""));
    String absent = new File(dossier.getRoot(), "absent.txt").toString();
    assertEquals(-1, Pbx.fichierOuvre(absent));
    assertEquals("PBX: Fichier " + absent + " n'existe pas.", Pbx.probPBX());
    // A directory is refused with its own message.
    assertEquals(-1, Pbx.fichierOuvre(dossier.getRoot().toString()));
    assertEquals("PBX: Fichier " + dossier.getRoot() + " n'est pas un fichier.", Pbx.probPBX());

    // un numero ferme est refuse partout
    int n = Pbx.fichierOuvre(dossier.newFile("ferme.txt").toString());
    assertTrue(Pbx.fichierFerme(n));
    assertFalse(Pbx.fichierFerme(n));
    assertFalse(Pbx.fichierSeek(n, 0));
    assertEquals(-1, Pbx.fichierLire(n, 4));
    assertEquals("PBX: Le fichier n'est pas ouvert", Pbx.probPBX());
    assertFalse(Pbx.fichierEcrit(n, "x".toCharArray(), 1));
    assertEquals("PBX: Le fichier n'est pas ouvert", Pbx.probPBX());
    // A closed handle gives "" rather than null, so it is told apart from end of file.
    assertEquals("", Pbx.fichierTexteLire(n));
    assertEquals("PBX: Le fichier n'est pas ouvert", Pbx.probPBX());
    assertFalse(Pbx.fichierEfface(absent));
  }
}
