/*
 * Computes a 32-bit CRC over the first tamanho characters of a string, one table lookup per
 * character, and returns it as a nonnegative long. It also keeps the same value as a ten-digit
 * zero-padded decimal string for getResult. The constructor fills a 256-entry table once, and
 * computeCrc32 reads it and overwrites result on every call, so getResult reflects only the latest
 * call. A LongValue argument lets callers chain calls: a nonzero value is taken as the running CRC
 * to continue from and is replaced with the updated CRC, while zero starts a fresh CRC and is left
 * unchanged.
 */
package irpf;

public class Crc32Calculator
{
    /**
     * Indexed by the low 8 bits of (crc ^ character) in computeCrc32. It is written only by the
     * constructor, so every instance reads the same entries.
     */
    private long crcTable[];
    /**
     * Decimal text of the most recent checksum; it stays empty until the first call and is set to
     * empty again whenever tamanho is zero or negative.
     */
    private String result;

    /**
     * Allocates the table and assigns each index from 0 through 255 explicitly, so every byte
     * value computeCrc32 can produce has an entry; result starts as an empty string.
     */
    public Crc32Calculator()
    {
        result = new String();
        crcTable = new long[256];
        // CRC-32 lookup table; entries above 0x7fffffff are stored sign-extended
        crcTable[0] = 0L;
        crcTable[1] = 1996959894L;
        crcTable[2] = -301047508L;
        crcTable[3] = -1727442502L;
        crcTable[4] = 124634137L;
        crcTable[5] = 1886057615L;
        crcTable[6] = -379345611L;
        crcTable[7] = -1637575261L;
        crcTable[8] = 249268274L;
        crcTable[9] = 2044508324L;
        crcTable[10] = -522852066L;
        crcTable[11] = -1747789432L;
        crcTable[12] = 162941995L;
        crcTable[13] = 2125561021L;
        crcTable[14] = -407360249L;
        crcTable[15] = -1866523247L;
        crcTable[16] = 498536548L;
        crcTable[17] = 1789927666L;
        crcTable[18] = -205950648L;
        crcTable[19] = -2067906082L;
        crcTable[20] = 450548861L;
        crcTable[21] = 1843258603L;
        crcTable[22] = -187386543L;
        crcTable[23] = -2083289657L;
        crcTable[24] = 325883990L;
        crcTable[25] = 1684777152L;
        crcTable[26] = -43845254L;
        crcTable[27] = -1973040660L;
        crcTable[28] = 335633487L;
        crcTable[29] = 1661365465L;
        crcTable[30] = -99664541L;
        crcTable[31] = -1928851979L;
        crcTable[32] = 997073096L;
        crcTable[33] = 1281953886L;
        crcTable[34] = -715111964L;
        crcTable[35] = -1570279054L;
        crcTable[36] = 1006888145L;
        crcTable[37] = 1258607687L;
        crcTable[38] = -770865667L;
        crcTable[39] = -1526024853L;
        crcTable[40] = 901097722L;
        crcTable[41] = 1119000684L;
        crcTable[42] = -608450090L;
        crcTable[43] = -1396901568L;
        crcTable[44] = 853044451L;
        crcTable[45] = 1172266101L;
        crcTable[46] = -589951537L;
        crcTable[47] = -1412350631L;
        crcTable[48] = 651767980L;
        crcTable[49] = 1373503546L;
        crcTable[50] = -925412992L;
        crcTable[51] = -1076862698L;
        crcTable[52] = 565507253L;
        crcTable[53] = 1454621731L;
        crcTable[54] = -809855591L;
        crcTable[55] = -1195530993L;
        crcTable[56] = 671266974L;
        crcTable[57] = 1594198024L;
        crcTable[58] = -972236366L;
        crcTable[59] = -1324619484L;
        crcTable[60] = 795835527L;
        crcTable[61] = 1483230225L;
        crcTable[62] = -1050600021L;
        crcTable[63] = -1234817731L;
        crcTable[64] = 1994146192L;
        crcTable[65] = 31158534L;
        crcTable[66] = -1731059524L;
        crcTable[67] = -271249366L;
        crcTable[68] = 1907459465L;
        crcTable[69] = 112637215L;
        crcTable[70] = -1614814043L;
        crcTable[71] = -390540237L;
        crcTable[72] = 2013776290L;
        crcTable[73] = 251722036L;
        crcTable[74] = -1777751922L;
        crcTable[75] = -519137256L;
        crcTable[76] = 2137656763L;
        crcTable[77] = 141376813L;
        crcTable[78] = -1855689577L;
        crcTable[79] = -429695999L;
        crcTable[80] = 1802195444L;
        crcTable[81] = 476864866L;
        crcTable[82] = -2056965928L;
        crcTable[83] = -228458418L;
        crcTable[84] = 1812370925L;
        crcTable[85] = 453092731L;
        crcTable[86] = -2113342271L;
        crcTable[87] = -183516073L;
        crcTable[88] = 1706088902L;
        crcTable[89] = 314042704L;
        crcTable[90] = -1950435094L;
        crcTable[91] = -54949764L;
        crcTable[92] = 1658658271L;
        crcTable[93] = 366619977L;
        crcTable[94] = -1932296973L;
        crcTable[95] = -69972891L;
        crcTable[96] = 1303535960L;
        crcTable[97] = 984961486L;
        crcTable[98] = -1547960204L;
        crcTable[99] = -725929758L;
        crcTable[100] = 1256170817L;
        crcTable[101] = 1037604311L;
        crcTable[102] = -1529756563L;
        crcTable[103] = -740887301L;
        crcTable[104] = 1131014506L;
        crcTable[105] = 879679996L;
        crcTable[106] = -1385723834L;
        crcTable[107] = -631195440L;
        crcTable[108] = 1141124467L;
        crcTable[109] = 855842277L;
        crcTable[110] = -1442165665L;
        crcTable[111] = -586318647L;
        crcTable[112] = 1342533948L;
        crcTable[113] = 654459306L;
        crcTable[114] = -1106571248L;
        crcTable[115] = -921952122L;
        crcTable[116] = 1466479909L;
        crcTable[117] = 544179635L;
        crcTable[118] = -1184443383L;
        crcTable[119] = -832445281L;
        crcTable[120] = 1591671054L;
        crcTable[121] = 702138776L;
        crcTable[122] = -1328506846L;
        crcTable[123] = -942167884L;
        crcTable[124] = 1504918807L;
        crcTable[125] = 783551873L;
        crcTable[126] = -1212326853L;
        crcTable[127] = -1061524307L;
        crcTable[128] = -306674912L;
        crcTable[129] = -1698712650L;
        crcTable[130] = 62317068L;
        crcTable[131] = 1957810842L;
        crcTable[132] = -355121351L;
        crcTable[133] = -1647151185L;
        crcTable[134] = 81470997L;
        crcTable[135] = 1943803523L;
        crcTable[136] = -480048366L;
        crcTable[137] = -1805370492L;
        crcTable[138] = 225274430L;
        crcTable[139] = 2053790376L;
        crcTable[140] = -468791541L;
        crcTable[141] = -1828061283L;
        crcTable[142] = 167816743L;
        crcTable[143] = 2097651377L;
        crcTable[144] = -267414716L;
        crcTable[145] = -2029476910L;
        crcTable[146] = 503444072L;
        crcTable[147] = 1762050814L;
        crcTable[148] = -144550051L;
        crcTable[149] = -2140837941L;
        crcTable[150] = 426522225L;
        crcTable[151] = 1852507879L;
        crcTable[152] = -19653770L;
        crcTable[153] = -1982649376L;
        crcTable[154] = 282753626L;
        crcTable[155] = 1742555852L;
        crcTable[156] = -105259153L;
        crcTable[157] = -1900089351L;
        crcTable[158] = 397917763L;
        crcTable[159] = 1622183637L;
        crcTable[160] = -690576408L;
        crcTable[161] = -1580100738L;
        crcTable[162] = 953729732L;
        crcTable[163] = 1340076626L;
        crcTable[164] = -776247311L;
        crcTable[165] = -1497606297L;
        crcTable[166] = 1068828381L;
        crcTable[167] = 1219638859L;
        crcTable[168] = -670225446L;
        crcTable[169] = -1358292148L;
        crcTable[170] = 906185462L;
        crcTable[171] = 1090812512L;
        crcTable[172] = -547295293L;
        crcTable[173] = -1469587627L;
        crcTable[174] = 829329135L;
        crcTable[175] = 1181335161L;
        crcTable[176] = -882789492L;
        crcTable[177] = -1134132454L;
        crcTable[178] = 628085408L;
        crcTable[179] = 1382605366L;
        crcTable[180] = -871598187L;
        crcTable[181] = -1156888829L;
        crcTable[182] = 570562233L;
        crcTable[183] = 1426400815L;
        crcTable[184] = -977650754L;
        crcTable[185] = -1296233688L;
        crcTable[186] = 733239954L;
        crcTable[187] = 1555261956L;
        crcTable[188] = -1026031705L;
        crcTable[189] = -1244606671L;
        crcTable[190] = 752459403L;
        crcTable[191] = 1541320221L;
        crcTable[192] = -1687895376L;
        crcTable[193] = -328994266L;
        crcTable[194] = 1969922972L;
        crcTable[195] = 40735498L;
        crcTable[196] = -1677130071L;
        crcTable[197] = -351390145L;
        crcTable[198] = 1913087877L;
        crcTable[199] = 83908371L;
        crcTable[200] = -1782625662L;
        crcTable[201] = -491226604L;
        crcTable[202] = 2075208622L;
        crcTable[203] = 213261112L;
        crcTable[204] = -1831694693L;
        crcTable[205] = -438977011L;
        crcTable[206] = 2094854071L;
        crcTable[207] = 198958881L;
        crcTable[208] = -2032938284L;
        crcTable[209] = -237706686L;
        crcTable[210] = 1759359992L;
        crcTable[211] = 534414190L;
        crcTable[212] = -2118248755L;
        crcTable[213] = -155638181L;
        crcTable[214] = 1873836001L;
        crcTable[215] = 414664567L;
        crcTable[216] = -2012718362L;
        crcTable[217] = -15766928L;
        crcTable[218] = 1711684554L;
        crcTable[219] = 285281116L;
        crcTable[220] = -1889165569L;
        crcTable[221] = -127750551L;
        crcTable[222] = 1634467795L;
        crcTable[223] = 376229701L;
        crcTable[224] = -1609899400L;
        crcTable[225] = -686959890L;
        crcTable[226] = 1308918612L;
        crcTable[227] = 956543938L;
        crcTable[228] = -1486412191L;
        crcTable[229] = -799009033L;
        crcTable[230] = 1231636301L;
        crcTable[231] = 1047427035L;
        crcTable[232] = -1362007478L;
        crcTable[233] = -640263460L;
        crcTable[234] = 1088359270L;
        crcTable[235] = 936918000L;
        crcTable[236] = -1447252397L;
        crcTable[237] = -558129467L;
        crcTable[238] = 1202900863L;
        crcTable[239] = 817233897L;
        crcTable[240] = -1111625188L;
        crcTable[241] = -893730166L;
        crcTable[242] = 1404277552L;
        crcTable[243] = 615818150L;
        crcTable[244] = -1160759803L;
        crcTable[245] = -841546093L;
        crcTable[246] = 1423857449L;
        crcTable[247] = 601450431L;
        crcTable[248] = -1285129682L;
        crcTable[249] = -1000256840L;
        crcTable[250] = 1567103746L;
        crcTable[251] = 711928724L;
        crcTable[252] = -1274298825L;
        crcTable[253] = -1022587231L;
        crcTable[254] = 1510334235L;
        crcTable[255] = 755167117L;
    }

    /**
     * Returns only what the last computeCrc32 call stored, or the initial empty string if none has
     * run.
     */
    public String getResult()
    {
        return result;
    }

    /**
     * Preconditions when tamanho > 0: valor and dados must be non-null and tamanho must not exceed
     * dados.length(), otherwise charAt throws StringIndexOutOfBoundsException. When tamanho <= 0
     * neither argument is touched.
     */
    public long computeCrc32(String dados, int tamanho, LongValue valor)
    {
        long zero = 0L;
        new String();
        // Zero or negative lengths short-circuit before valor is read: they return 0, clear result
        // and leave valor untouched.
        if (tamanho <= 0)
        {
            result = "";
            return 0L;
        }
        long crc;
        // Zero means no previous CRC, so the register starts with all 32 low bits set. Otherwise
        // the stored CRC is inverted back into register form so the loop continues where an
        // earlier call stopped.
        if (valor.getValue() == 0L)
            crc = 0xffffffffL;
        else
            crc = ~valor.getValue();
        // With an empty dados and valor zero, the loop is skipped and crc stays 0xffffffff. Its
        // complement 0xffffffff00000000 is negative, and adding 0x100000000 yields 0, so the
        // result is "0000000000".
        if (dados.length() > 0 && tamanho > 0)
        {
            for (int k = 0; k < tamanho; k++)
            {
                // Only the low byte of each char reaches the index, so characters above 255
                // contribute just their lowest 8 bits; the mask keeps the index within 0..255.
                long indice = (crc ^ (long)dados.charAt(k)) & 255L;
                // Because & binds tighter than ^, this is ((crc >> 8) & 0xffffff) ^ table. The
                // mask drops any sign bits that a negative table entry left in the upper word, so
                // those bits never shift into the low 32 bits on the next step.
                crc = crc >> 8 & 0xffffffL ^ crcTable[(int)indice];
            }

            // Write-back happens only for a chained call (valor was nonzero on entry), storing the
            // finished CRC so the next call can resume from it.
            if (valor.getValue() != 0L)
            {
                valor.setValue(~crc);
                // Brings the stored value into 0..0xffffffff using the same sign correction as the
                // returned value.
                if (valor.getValue() < 0L)
                    valor.setValue(valor.getValue() + 0x100000000L);
            }
        }
        // After the loop the upper 32 bits of crc are either all clear or all set. Example: crc
        // 0x0000000012345678 inverts to 0xFFFFFFFFEDCBA987, which is negative; adding 0x100000000
        // gives 0xEDCBA987. If the upper bits were set, ~crc is already nonnegative and unchanged.
        long resultado = ~crc;
        if (resultado < 0L)
            resultado += 0x100000000L;
        // result holds the checksum as a zero-padded 10-digit decimal string
        String zeros = new String("0000000000");
        new String();
        String texto = Long.toString(resultado);
        // The largest result, 4294967295, has exactly ten digits, so padding is never negative.
        // Example: 123456 has six digits, giving padding 4 and result "0000123456".
        int padding = 10 - texto.length();
        if (padding == 0)
            result = texto;
        else
            result = (new StringBuffer()).append(zeros.substring(0, padding)).append(texto).toString();
        return resultado;
    }
}
