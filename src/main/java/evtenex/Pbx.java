package evtenex;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

/**<h1 style="text-align:center;font-style:italic;font-size:xx-large">Pbx, ma librairie de fonction.</h1>
<br><br>

<div style="padding-left:275px">
<p><code>
Permet de. . .<br/>

unNum... Compte le nombre de num&eacute;ro dans une ligne. <br/>

retourneNum_R... Retourne un num&eacute;ro apr&egrave;s l'appel unNum.<br/>

retourneNum_I... Retourne un num&eacute;ro apr&egrave;s l'appel unNum.<br/>

antiDecimal... Limite la partie d&eacute;cimale avec l'appel retourneNum_R.<br/>

trunc... Partie enti&egrave;re Double vers Long.<br/>

encInverse... Version simple d'un encoder, inverse les caract&egrave;res (ce qui est haut devient bas et vice-versa).<br/>

pair... V&eacute;rifie la parit&eacute; d'un num&eacute;ro. <br/>

encodeSimple... Version simpl(ifi&eacute;)e d'un encoder, change le code des caract&egrave;res (a au lieu de dire 97 va dire 98).<br/>

encAlterne... Version simple d'un encoder, alterne les caract&egrave;res (le premier devient le deuxi&egrave;me, le deuxi&egrave;me devient le premier, le troisi&egrave;me devient le quatri&egrave;me et vice-versa, et ainsi de suite).<br/>

encrypt... Encode un mot avec les trois autres fonctions d'encodage. <br/>

uCase... Met le String en MAJUSCULE.<br/>

lCase... Met le String en minuscule.<br/>

fichierOuvre... Ouvre un fichier.<br/>

fichierEfface... Efface le fichier.<br/>

fichierNouveau... Cr&eacute;e un nouveau fichier.<br/>

fichierLireDat... Lire le buffer de donn&eacute;e.<br/>

fichierLire... Lire sur un fichier quelconque un bloc de donn&eacute;es.<br/>

fichierEcrit... &Eacute;crit sur un fichier quelconque un bloc de donn&eacute;es.<br/>

fichierGrandeur... Change la grandeur du fichier.<br/>

fichierSeek... Change le seek du fichier.<br/>

fichierFerme... Ferme un fichier.<br/>

fichierTexteLire... Lit un fichier texte sans prendre le carriage return et sans garder en m&eacute;moire le fichier.<br/>

dialogueOuvre... Affiche la bo&icirc;te de dialogue ouverture de fichier.<br/>

dialogueSauve... Affiche la bo&icirc;te de dialogue sauvegarde de fichier.<br/>

probPBX... Revoit le probl&egrave;me de la classe. <br/>
</code></p></div>
*/

public class Pbx {

// Erreur
  static String erreurPBX = new String("");

// Divers
   // Maximum de 8 fichiers peuvent etre ouverts en meme temps.
   protected static int maxFichierOuvert = 8;

// Pour les fichiers
  protected static File[] nomFichier = new File[maxFichierOuvert];
  /**
   * A slot keeps only the File and its position, never an open handle, so every read or write
   * reopens the file by name.
   */
  protected static boolean[] fichierActive = new boolean[maxFichierOuvert];
  /**
   * Per-slot position used by fichierLire, fichierEcrit and fichierTexteLire. Only fichierEcrit
   * and fichierTexteLire move it; after fichierLire the caller must move it with fichierSeek.
   */
  protected static long[] fichierSeek = new long[maxFichierOuvert];
  protected static boolean initFichier = false;
  /**
   * Count from the latest fichierLire; -1 before the first read and after a read at end of file.
   */
  protected static int aEteLue = -1;
  
  /**
   * Shared by every slot. Each fichierLire overwrites its start, so fichierLireDat only sees the
   * latest read. Its size matches the 32768 limit of fichierLire and fichierEcrit.
   */
  public static char[] bufferData = new char[32768];
  
  public static final String CARRIAGE_RETURN = new String(new char[] {13, 10});
  public static final String CARRIAGE = new String(new char[] {13});

/****************************************************************************************************************************
 * FONCTION DIVERSES
 ****************************************************************************************************************************/
	/**
	<div style="padding:0px 0px 0px 100px">
	Compte le nombre de num&eacute;ro.<br/><br/><span style="color:orange">public static long unNum(String checkLe)</span>
	</div>		
	*/
	public static long unNum(String checkLe) {
		// All or nothing: one bad token makes the result 0, not the count of good tokens before
		// it. Empty or blank input also gives 0.
		long nombreDeToken = 0;
		long compteurM = 0;
		long nombreTotValide = 0;
		int compteurO = 0;
		// Default delimiters are space, tab, newline, CR and form feed.
		StringTokenizer verifieNombre = new StringTokenizer(checkLe); // source
		String verifieValide = "";
		char chiffreValide = ' ';
		boolean identValide = false;
		
		// Prennent le premier chiffre d'abord et le comparer
		nombreDeToken = verifieNombre.countTokens();
          
		for (compteurM=1;compteurM<=nombreDeToken;compteurM++) {
		  if (verifieNombre.hasMoreTokens()) {
			verifieValide = verifieNombre.nextToken(); // prend le prochain.
		  }
		  else {
			erreurPBX = "DEBUG_PBX: Erreur \ufffd unNum, 'FOR' a surpass\ufffd le nombre de tokens.";
			return 0;
		  }
		  // S'assure que chaque caractere du token est un chiffre de 0 a 9, ou un '.', 'E' ou '-' qui n'est pas le dernier.
		  for (compteurO=0;compteurO<=verifieValide.length()-1;compteurO++) {
			identValide = false;
			switch (verifieValide.charAt(compteurO)) {
			  case '0':
			  case '1':
			  case '2':
			  case '3':
			  case '4':
			  case '5':
			  case '6':
			  case '7':
			  case '8':
			  case '9': identValide = true; break;
			  // '.', 'E' and '-' pass anywhere but in last place and in any order, so "1-2" counts
			  // while "1e5" and "+5" do not. Double.toString writes an uppercase E, so its output
			  // passes.
			  case '.': if (verifieValide.length()>(compteurO+1)) {
						  identValide = true; break;
						} break;
			  case 'E': if (verifieValide.length()>(compteurO+1)) {
						  identValide = true; break;
						} break;
			  case '-': if (verifieValide.length()>(compteurO+1)) {
						  identValide = true; break;
						} break;
			}

			if (!identValide) {
			  return 0;
			}
		
		  }

		  nombreTotValide = nombreTotValide + 1;
		}
		return nombreTotValide;
	}
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Retourne un nombre apr&egrave;s la commande unNum.<br/><br/><span style="color:orange">public static double retourneNum_R(String valeurCode, long valeurDuToken, long decimaux)</span><br><br>Note :Si decimaux = -1, renvoit la chaine telle quelle (sans arrondi &eacute;videmment)
	</div>		
	*/
  public static double retourneNum_R(String valeurCode, long valeurDuToken, long decimaux) {
    
    StringTokenizer prendNombre = new StringTokenizer(valeurCode); // source
    String nombreFabriquer = "";
    long decAjouter = -1;
    boolean commenceDec = false;
    boolean exposantOK = false;
    if (valeurDuToken<=0) {
      return 0;
    }
    
    // If any token in the string is not numeric, the result is 0, even for a valid earlier token.
    if (unNum(valeurCode)>=valeurDuToken) {
      
      // Tokens count from 1; this skips the first valeurDuToken - 1.
      for (int compteurM=1;compteurM<valeurDuToken;compteurM++) {
        prendNombre.nextToken();
      }
      String strBonNombre = prendNombre.nextToken();
      double bonNombre = Double.parseDouble(strBonNombre);
      
      // Si decimaux est mis -1, c'est qu'on veut la chaine telle quelle
      if (decimaux < 0) {
        return bonNombre;
      }
      
      // Verifier le nombre de decimale demandee par la fonction
      for (int compteurM=0;compteurM<=strBonNombre.length()-1;compteurM++) {

        // Cuts, never rounds: "3.14159" with decimaux 2 keeps "3.14". decAjouter starts at -1 so
        // the '.' is kept, and decimaux 0 gives "3." or 3.0. A token without '.' is kept whole.
        // Only the mantissa is cut: the E and the chars after it are copied once, whatever the limit.
        char verifieDec =  strBonNombre.charAt(compteurM);
        if (verifieDec == '.') {
          commenceDec = true;
        }
        if ((decAjouter<decimaux) && (verifieDec!='E') && !exposantOK) {
          nombreFabriquer += verifieDec;
        }
        if (commenceDec) {
          decAjouter++;
        }
        if (verifieDec=='E') {
          exposantOK = true;
          nombreFabriquer += "E";
        }
        else if (exposantOK) {
          nombreFabriquer += verifieDec;
        }
      }
  
      bonNombre = Double.parseDouble(nombreFabriquer);
      return bonNombre;
    }
    else
      return 0;
  }

	/**
	<div style="padding:0px 0px 0px 100px">
	Retourne un nombre apr&egrave;s la commande unNum.<br/><br/><span style="color:orange">public static long retourneNum_I(String valeurCode, long valeurDuToken)</span>
	</div>		
	*/
  public static long retourneNum_I(String valeurCode, long valeurDuToken) {
    
    StringTokenizer prendNombre = new StringTokenizer(valeurCode); // source
    String nouvelle = "";
    long finale = 0;
    if (valeurDuToken<=0) {
      return 0;
    }
    if (unNum(valeurCode)>=valeurDuToken) {
          
          for (int compteurM=1;compteurM<valeurDuToken;compteurM++) {
            prendNombre.nextToken();
          }
          String converti = prendNombre.nextToken();
          // couper a partir du premier '.' ou 'E'
          for (int compteurM=0;compteurM<=converti.length()-1;compteurM++) {
            // Stops at the first '.' or 'E', so any exponent is dropped: "1.5E3" gives 1,
            // "-2.7" gives -2 and ".5" or "-.5" give 0.
            char verifieDec =  converti.charAt(compteurM);
            if ((verifieDec!='.') & (verifieDec!='E')) {
              nouvelle += verifieDec;
            }
            else {
              break;
            }
          }
          if (nouvelle.equals("") || nouvelle.equals("-")) {
            nouvelle += "0";
          }
          finale = Long.parseLong(nouvelle);
          return finale;
        }
    else
      erreurPBX = "DEBUG_PBX: Exception dans retourneNum_I, valeurCode est trop haute.";
      return 0;
  }

	/**
	<div style="padding:0px 0px 0px 100px">
	Limite le nombre de decimales avec retourneNum_R.<br/><br/><span style="color:orange">public static double antiDecimal(double aArrondir,long nDecimal)</span>
	</div>		
	*/
  public static double antiDecimal(double aArrondir,long nDecimal) {
    
    String converti = Double.toString(aArrondir);
    // Same cut as retourneNum_R: 2.789 with nDecimal 1 gives 2.7, and a negative nDecimal returns
    // the value unchanged. NaN and infinities have no digits and come back as 0.
    return retourneNum_R(converti,1,nDecimal);

  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Partie enti&egrave;re d'un double vers un long.<br/><br/><span style="color:orange">public static long trunc(double aArrondir)</span>
	</div>		
	*/
  public static long trunc(double aArrondir) {
    
    // Cuts toward zero without the exponent form of Double.toString: 1.0E7 gives 10000000. Past
    // the long range the result is its limit; NaN and infinities give 0.
    String converti = Double.isFinite(aArrondir) ? Long.toString((long) aArrondir) : Double.toString(aArrondir);
    return retourneNum_I(converti,1);

  }
	
  /**
   * Reverses char by char; applying it twice restores the input.
   */
  public static String encInverse(String motEncode) {
   
   String estEnc = new String("");
   for (int i = (motEncode.length()-1); i >= 0; i--)
     estEnc += motEncode.charAt(i);
    
   return estEnc;
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	S'il est pair ou impair.<br/><br/><span style="color:orange">public static boolean pair(long nverifie)</span>
	</div>		
	*/
  public static boolean pair(long nverifie) {
    // In Java -3 % 2 is -1, which still differs from 0, so negative odd numbers give false.
    if ((nverifie % 2) == 0)
      return true;
    else
      return false;
  }
  
  public static String encAlterne(String motEncode) {
    
    String motEnc = new String("");
    
    if (motEncode.length() == 0)
      return "";
    
    // Odd lengths get a pad space so every char has a partner: "abc" becomes "ba c". Running it
    // again gives "abc " with the pad kept.
    if ((motEncode.length() % 2) == 1)
      motEncode += " "; // compense un espace
    
    for (int i = 0; i <= (motEncode.length()/2)-1; i++) {
      motEnc += motEncode.charAt(i*2+1);
      motEnc += motEncode.charAt(i*2);
    }
      
    return motEnc;
  }

  public static String encodeSimple(String motEncode, int n) {
    
    int tmpChar;
    String motEnc = new String("");
    
    if (motEncode.length() == 0)
      return "";
    
    for (int i = 0; i <  motEncode.length(); i++) {
      // Shift modulo 256: with n = 1, 'a' (97) becomes 98 and 255 wraps to 0. A second shift by
      // 256 - n undoes it for chars below 256; higher chars lose their high bits.
      tmpChar = ((motEncode.charAt(i) + n) % 256);
      motEnc += (char)tmpChar; // Accepte pas le char en parametres directe par in
    }
      
    return motEnc;
  }
	/**
	<div style="padding:0px 0px 0px 100px">
	Encoder un String seulement dans "Pbx"<br/><br/><span style="color:orange">public static String encrypt(String motEncode - Format, int ascii, boolean inverseC, boolean alterneC)</span>
	</div>		
	*/
  public static String encrypt(String motEncode, int ascii, boolean inverseC, boolean alterneC) {

    // Steps run alterne, inverse, then shift. Decoding must go the other way: shift by 256 -
    // ascii, inverse, alterne, then drop any pad space.
    String motEnc = new String(motEncode);
    
    if (alterneC)
      motEnc = encAlterne(motEnc);
    
    if (inverseC)
      motEnc = encInverse(motEnc);
     
    motEnc = encodeSimple(motEnc, ascii);
      
    return motEnc;
  }

/****************************************************************************************************************************
 * LES FICHIERS
 ****************************************************************************************************************************/
  protected static int trouveLibre() {
    // Lowest free slot first; -1 once all maxFichierOuvert slots are in use.
    for (int i=0;i<maxFichierOuvert;i++)
      if (!fichierActive[i])
        return i;
    
    return -1; // aucune place libre trouvee
    
  }
  
  public static String tabSim(String inputStr, long targetSize)
  {
    String temp;
    
    if (inputStr != null)
    { 
      temp = new String(inputStr);
      // Pads with spaces up to targetSize. A longer input comes back unchanged, never cut, and
      // null gives targetSize spaces.
      for (int i = 1; i <= (targetSize - inputStr.length()); i++)
        temp += " ";
    }
    else
    {
      temp = "";
      for (int i = 1; i <= targetSize; i++)
        temp += " ";      
    }
    return new String(temp);
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Ouvre un fichier.<br/><br/><span style="color:orange">public static int fichierOuvre(String nomDuFichier)</span>
	</div>		
	*/
  public static int fichierOuvre(String nomDuFichier)
  {
    int posF;
    RandomAccessFile fichier;
    
    if ("".equals(nomDuFichier)) // S'assurer que le nom n'est pas vide.
      return -1;
    
    if (!initFichier)
    {
      // initialiser les informations sur le fichier que Pbx a besoin.
      for (int compteur = 1; compteur < maxFichierOuvert; compteur++)
      {
        // Slot 0 is left alone; Java arrays start at false and 0, so it is already free.
        fichierSeek[compteur] = 0L;
        fichierActive[compteur] = false;
      }
      initFichier = true;
    }
    
    if ((posF=trouveLibre()) == -1)
    {
      erreurPBX = "PBX: Trop de fichiers sont ouverts.";
      return -1; //trop de fichier ouvert
    }
    nomFichier[posF] = new File(nomDuFichier);
    
    // Teste l'existence du fichier
    if (!nomFichier[posF].exists())
    {
      erreurPBX = "PBX: Fichier " + nomDuFichier + " n'existe pas.";
      return -1; //fichier n'existe pas
    }
    
    try
    {
      // Opened only to prove it reads as a file (a directory fails here), then closed at once.
      fichier = new RandomAccessFile(nomDuFichier, "r");
    }
    catch(Exception O)
    {
      erreurPBX = "PBX: Fichier " + nomDuFichier + " n'est pas un fichier.";
      return -1; //erreur d'ouverture du fichier
    }
    try
    {
      fichier.close();
    }
    catch(Exception X)
    {
      erreurPBX = "PBX: " + X.toString();
      return -1;      
    }
    
    // The slot is claimed only after every check passed, so a failed open leaves it free.
    fichierActive[posF] = true;
    fichierSeek[posF] = 0;
    
    return posF;
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Efface le fichier.<br/><br/><span style="color:orange">public static boolean fichierEfface(String nomDuFicher)</span>
	</div>		
	*/
  // fichier efface en 1 coup
  public static boolean fichierEfface(String nomDuFicher)
  {
    // Works on the name alone; a slot open on this file stays active.
    File creer = new File(nomDuFicher);
    boolean check = creer.delete();
    
    return check;
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Cr&eacute;e le fichier.<br/><br/><span style="color:orange">public static boolean fichierNouveau(String nomDuFicher)</span>
	</div>		
	*/
  // cree un nouveau fichier, sans l'ouvrir.
  public static boolean fichierNouveau(String nomDuFicher)
  {
    File creer = new File(nomDuFicher);
    boolean check = false;
    
    try 
    { 
      // createNewFile gives false when the file already exists; no slot is claimed.
      check = creer.createNewFile();
    }
    catch (Exception A)
    {
      erreurPBX = "PBX: " + A.toString();
    }
    
    return check;
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Lire le buffer de donn&eacute;e.<br/><br/><span style="color:orange">public static String fichierLireDat()</span>
	</div>		
	*/
  public static String fichierLireDat()
  {
    // Nothing read yet, or the latest read was at end of file: empty.
    return (String.valueOf(bufferData, 0, Math.max(aEteLue, 0)));
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Lire sur un fichier quelconque un bloc de donn&eacute;es.<br/><br/><span style="color:orange">public static int fichierLire(int fichierData, int lireCombien)</span>
	</div>		
	*/
  public static int fichierLire(int fichierData, int lireCombien) //lirecombien=32768 MAX
  {
    // verifie si le fichier est bien ouvert.
    int combienLue;
    byte[] buffer;
    RandomAccessFile fichier;
    
    // The limit matches the size of bufferData; 0 is allowed.
    if ((lireCombien < 0) || (lireCombien > 32768)) // verifier si c,est positif
      return -1;
    
    buffer = new byte[lireCombien];
    
    if (!initFichier)
    {
      erreurPBX = "PBX: Aucuns fichiers ne sont ouverts.";
      return -1;
    }
    if ((fichierData < 0) || (fichierData >= maxFichierOuvert))
    {
      erreurPBX = "PBX: Le num\ufffdros du fichier est mauvais.";
      return -1;
    }
    if (!fichierActive[fichierData])
    {
      erreurPBX = "PBX: Le fichier n'est pas ouvert";
      return -1;
    }
    
    try
    {
      fichier = new RandomAccessFile(nomFichier[fichierData].toString(), "r");
    }
    catch(Exception O)
    {
      erreurPBX = "PBX: Fichier " + nomFichier[fichierData].toString() + " n'est pas un fichier.";
      return -1; //erreur d'ouverture du fichier
    }
    
    // commencer a lire apartir du seek
    try
    {
      fichier.seek(fichierSeek[fichierData]);
      
      // read gives -1 at end of file, the same value used for errors. The stored position does not
      // move.
      combienLue = fichier.read(buffer);
      
      // One char per byte. Bytes above 127 are negative in Java and become chars from 0xFF80 up,
      // not 128 to 255.
      for (int compteur = 0; compteur < combienLue; compteur++)
        bufferData[compteur] = (char) buffer[compteur];
    }
    catch(Exception X)
    {
      erreurPBX = "PBX: " + X.toString();
      try { fichier.close(); } catch(Exception Y) { }
      return -1;      
    }

    try
    {
      fichier.close();
    }
    catch(Exception X)
    {
      erreurPBX = "PBX: " + X.toString();
    }

    aEteLue = combienLue;
    return combienLue;
    
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	&Eacute;crit sur un fichier quelconque un bloc de donn&eacute;es.<br/><br/><span style="color:orange">public static boolean fichierEcrit(int fichierData, char[] bufferLire, int ecrireCombien)</span>
	</div>		
	*/
  // utilise la variable seek courrament dans aux fonction qui utilise un tableau de data (fichierData)
  public static boolean fichierEcrit(int fichierData, char[] bufferLire, int ecrireCombien)
  {
    int compteur;
    byte[] buffer;
    RandomAccessFile fichier;

    if ((ecrireCombien < 0) || (ecrireCombien > 32768)) // verifier si c,est positif
      return false;
    
    buffer = new byte[ecrireCombien]; // le buffer va etre prepare a partir de bufferLire
    
    if (!initFichier)
    {
      erreurPBX = "PBX: Aucuns fichiers ne sont ouverts.";
      return false;
    }
    if ((fichierData >= 0) && (fichierData < maxFichierOuvert))
    {
        if (!fichierActive[fichierData]) 
        {
          erreurPBX = "PBX: Le fichier n'est pas ouvert";
          return false;
        }
        
        try
        {
          // "rw" creates the file again if it was deleted after fichierOuvre.
          fichier = new RandomAccessFile(nomFichier[fichierData].toString(), "rw");
          compteur = 0;
        }
        catch(Exception O)
        {
          System.out.println(O.toString());
          erreurPBX = "PBX: Fichier " + nomFichier[fichierData].toString() + " n'est pas un fichier.";
          return false; //erreur d'ouverture du fichier
        }
        
        // Only the low 8 bits of each char are kept; bufferLire must hold at least ecrireCombien
        // chars.
        for (; compteur < ecrireCombien; compteur++)
          buffer[compteur] =(byte) bufferLire[compteur];
          
        try
        {
          fichier.seek(fichierSeek[fichierData]);
          fichier.write(buffer);          
        }
        catch(Exception X)
        {
          erreurPBX = "PBX: " + X.toString();
          try { fichier.close(); } catch(Exception Y) { }
          return false;      
        }
        
        // The position moves past the written data, so successive writes follow one another.
        fichierSeek[fichierData]+=ecrireCombien;
        
        try
        {
          // If close fails the result is false, though the data is written and the position
          // already moved.
          fichier.close();
          return true; // Ça veut dire que fichierEcrit s'est passé SANS problème
        }
        catch(Exception X)
        {
          erreurPBX = "PBX: " + X.toString();
          return false;      
        }
    }
    else
    {
      erreurPBX = "PBX: Le num\ufffdros du fichier est mauvais.";
      return false;
    }
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Change la grandeur du fichier.<br/><br/><span style="color:orange">public static boolean fichierGrandeur(int fichierData, long commentGrand)</span>
	</div>		
	*/
  public static boolean fichierGrandeur(int fichierData, long commentGrand)
  {
    RandomAccessFile fichier;

    
    if (commentGrand < 0) // verifier si c,est positif
      return false;
    
    if (!initFichier)
    {
      erreurPBX = "PBX: Aucuns fichiers ne sont ouverts.";
      return false;
    }
    
    if ((fichierData >= 0) && (fichierData < maxFichierOuvert))
    {
        if (!fichierActive[fichierData]) 
        {
          erreurPBX = "PBX: Le fichier n'est pas ouvert";
          return false;
        }
        
        try
        {
          fichier = new RandomAccessFile(nomFichier[fichierData].toString(), "rw");
        }
        catch(Exception O)
        {
          erreurPBX = "PBX: Fichier " + nomFichier[fichierData].toString() + " n'est pas un fichier.";
          return false; //erreur d'ouverture du fichier
        }
        
        try
        {
          // The stored position is unchanged. If it now lies past the end, a read there gives -1
          // and the next write lengthens the file again.
          fichier.setLength(commentGrand);
          fichier.close();
          return true;
        }
        catch(Exception X)
        {
          erreurPBX = "PBX: " + X.toString();
          try { fichier.close(); } catch(Exception Y) { }
          return false;      
        }
    }
    else
    {
      erreurPBX = "PBX: Le num\ufffdros du fichier est mauvais.";
      return false;
    }
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Change le seek du fichier.<br/><br/><span style="color:orange">public static boolean fichierSeek(int fichierData, long positionF)</span>
	</div>		
	*/
  public static boolean fichierSeek(int fichierData, long positionF)
  {
    if ((fichierData >= 0) && (fichierData < maxFichierOuvert) && fichierActive[fichierData])
    {
      // positionF has no range check; a position past the end only shows at the next read or
      // write.
      fichierSeek[fichierData] = positionF;
      return true;
    }
    else
      return false;
    
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Ferme un fichier.<br/><br/><span style="color:orange">public static boolean fichierFerme(int fichierData)</span>
	</div>		
	*/
  public static boolean fichierFerme(int fichierData)
  {
    if ((fichierData >= 0) && (fichierData < maxFichierOuvert) && fichierActive[fichierData])
    {
      // Only frees the slot; no handle is kept between calls, so nothing needs closing.
      fichierActive[fichierData] = false;
      return true;
    }
    else
      return false;
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Met une cha&icirc;ne de caract&egrave;re en majuscule.<br/><br/><span style="color:orange">public static String uCase(String inputStr)</span>
	</div>		
	*/
  public static String uCase(String inputStr) 
  {
    String tempStr = new String("");
    
    for (int compteur = 0; compteur < inputStr.length(); compteur++)
      tempStr += Character.toUpperCase(inputStr.charAt(compteur));
      
    return tempStr;
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Met une cha&icirc;ne de caract&egrave;re en minuscule.<br/><br/><span style="color:orange">public static String lCase(String inputStr)</span>
	</div>		
	*/
  public static String lCase(String inputStr) 
  {
    String tempStr = new String("");
    
    for (int compteur = 0; compteur < inputStr.length(); compteur++)
      tempStr += Character.toLowerCase(inputStr.charAt(compteur));
      
    return tempStr;
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Affiche la bo&icirc;te de dialogue d'ouverture d'un fichier.<br/><br/><span style="color:orange">public static String dialogueOuvre()</span>
	</div>		
	*/
  public static String dialogueOuvre()
  {
    JFileChooser boiteDialogue = new JFileChooser();
    int optionPige = boiteDialogue.showOpenDialog(null);
    
    // A cancelled dialog gives "", which fichierOuvre rejects with -1.
    if(optionPige == JFileChooser.APPROVE_OPTION)
      return boiteDialogue.getSelectedFile().toString();
    else
      return "";
  }
  public static String dialogueSauve()
  {
    JFileChooser boiteDialogue = new JFileChooser();
    int optionPige = boiteDialogue.showSaveDialog(null);
    
    if(optionPige == JFileChooser.APPROVE_OPTION)
      return boiteDialogue.getSelectedFile().toString();
    else
      return "";
  }
	/**
	<div style="padding:0px 0px 0px 100px">
	Prends pas tout le fichier dans la m&eacute;moire. Fichier texte sans CR.<br/><br/><span style="color:orange">public static String fichierTexteLire(int fichierData)</span>
	</div>		
	*/
  public static String fichierTexteLire(int fichierData)
  {
    long fichierGrand;
    String combienLue = new String("");
    

    
    if (!initFichier)
    {
      erreurPBX = "PBX: Aucuns fichiers ne sont ouverts.";
      return "";
    }
    if ((fichierData >= 0) && (fichierData < maxFichierOuvert))
    {
        if (!fichierActive[fichierData]) 
        {
          erreurPBX = "PBX: Le fichier n'est pas ouvert";
          return "";
        }
        
    }
    else
    {
      erreurPBX = "PBX: Le num\ufffdros du fichier est mauvais.";
      return "";
    }
      
    RandomAccessFile fichier;
    int ecrire;
    
    try
    {
      fichier = new RandomAccessFile(nomFichier[fichierData].toString(), "r");
    }
    catch(Exception O)
    {
      erreurPBX = "PBX: Fichier " + nomFichier[fichierData].toString() + " n'est pas un fichier.";
      return "";
    }

    try
    {
      fichier.seek(fichierSeek[fichierData]);
      // readLine turns each byte into one char and ends a line at LF, CR or CR LF. At end of file
      // it gives null, which is returned as is.
      combienLue = fichier.readLine();
      fichierGrand = fichier.length();
    }
    catch(Exception X)
    {
      erreurPBX = "PBX: " + X.toString();
      try { fichier.close(); } catch(Exception Y) { }
      return "";      
    }
    if (combienLue != null)
    {
      // va verifier si il y a plus d'un CR a la suite. si oui il les prend
      for (ecrire = 2; ecrire <= 3; ecrire++) // va ajouter 1 pou avoir tout apres le CR et 1 si il y en a un (premier CR).
      {
        // The probe is only tried when the file goes past the probe position. Near the end the
        // loop stops with ecrire at 2, so only one terminator byte is counted.
        if ((fichierGrand - 1) >= (fichierSeek[fichierData] + combienLue.length() + ecrire))
        {
            try
            {
              fichier.seek((fichierSeek[fichierData] + combienLue.length() - 1 + ecrire));
            }
            catch(Exception X)
            { } 
            String verF = new String("");
            try
            {
              verF = fichier.readLine();
            }
            catch(Exception X)
            { } 
            if ((verF != null) && (verF.length() == 0))
              continue;
            else
              break;
        }
        else // sinon on break (fin de fichier)
          break;
      }
      // ecrire max est 2 avec "break" si il y a seulement un CR. Il fera += 1 ( += (combienLue.length() - 1))
      // si il y a plus de 1 CR il ajouter 1+max CR au seek. // Il fera += 2 ( += (combienLue.length() - 1) + ecrire))
      // dans le cas ou le fichier contient seulement le CR alors le -1 (en bas) peu etre decale (il en manque 1)
      fichierSeek[fichierData] += (combienLue.length() - 1 + ecrire);
    }
    else 
    { // fin de fichier atteinte
    erreurPBX = "Fin de fichier\n";
    }
    try
    {
      fichier.close();
    }
    catch(Exception O)
    {
      System.out.println(O);
    }
    
    return (combienLue);
  }
  
	/**
	<div style="padding:0px 0px 0px 100px">
	Retourne le probl&egrave;me PBX.<br/><br/><span style="color:orange">public static String probPBX()</span>
	</div>
	*/
  public static String probPBX() 
  {
    // Va prendre l'erreur qui vient d'avoir lieu. Or, elle est mise à vide immédiatement.
    String tempPrendVar = erreurPBX;
    // One message slot: each error overwrites the last one, success never clears it, and reading
    // it empties it.
    erreurPBX = "";
    return tempPrendVar;
  }

}
