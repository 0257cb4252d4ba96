/*
 * Holds fifty-eight string constants, decoded once at class initialization, and two lookup methods
 * that map one constant to another. Both methods switch on key.hashCode() and then confirm with
 * equals, so a key gets a mapped result only if its content equals the constant its case names.
 * normalizeKey checks six inputs and falls back to keyE. resolveKey checks every constant except
 * keyA and falls back to a string decoded on each call. Many resolveKey results are themselves
 * inputs it checks, so applying it repeatedly walks chains and cycles of keys.
 */
package app.valvabex;

import crypto.StringDecoder;

public final class EncodedKeys {
    /**
     * Every field is final and assigned through StringDecoder during static initialization, in
     * declaration order, so the first use of any member of this class pays for all fifty-eight
     * decodes. Both methods compare against the fields by content with equals, so callers must
     * match the decoded text, not the field names.
     */
    public static final String keyA = StringDecoder.decode("HQ==");
    public static final String keyB = StringDecoder.decode("HA==");
    public static final String keyC = StringDecoder.decode("Hw==");
    public static final String keyD = StringDecoder.decode("Hg==");
    public static final String keyE = StringDecoder.decode("GQ==");
    public static final String keyF = StringDecoder.decode("GA==");
    public static final String keyG = StringDecoder.decode("Gw==");
    public static final String keyH = StringDecoder.decode("Gg==");
    public static final String keyI = StringDecoder.decode("FQ==");
    public static final String keyJ = StringDecoder.decode("FA==");
    public static final String keyK = StringDecoder.decode("HAE=");
    public static final String keyL = StringDecoder.decode("HAA=");
    public static final String keyM = StringDecoder.decode("HAM=");
    public static final String keyN = StringDecoder.decode("HAI=");
    public static final String keyO = StringDecoder.decode("HAU=");
    public static final String keyP = StringDecoder.decode("HAQ=");
    public static final String keyQ = StringDecoder.decode("HAc=");
    public static final String keyR = StringDecoder.decode("HAY=");
    public static final String keyS = StringDecoder.decode("HAk=");
    public static final String keyT = StringDecoder.decode("HAg=");
    public static final String keyU = StringDecoder.decode("HwE=");
    public static final String keyV = StringDecoder.decode("HwA=");
    public static final String keyW = StringDecoder.decode("HwM=");
    public static final String keyX = StringDecoder.decode("HwI=");
    public static final String keyY = StringDecoder.decode("HwU=");
    public static final String keyZ = StringDecoder.decode("HwQ=");
    public static final String keyAA = StringDecoder.decode("Hwc=");
    public static final String keyAB = StringDecoder.decode("HwY=");
    public static final String keyAC = StringDecoder.decode("Hwk=");
    public static final String keyAD = StringDecoder.decode("Hwg=");
    public static final String keyAE = StringDecoder.decode("HgE=");
    public static final String keyAF = StringDecoder.decode("HgA=");
    public static final String keyAG = StringDecoder.decode("HgM=");
    public static final String keyAH = StringDecoder.decode("HgI=");
    public static final String keyAI = StringDecoder.decode("HgU=");
    public static final String keyAJ = StringDecoder.decode("HgQ=");
    public static final String keyAK = StringDecoder.decode("Hgc=");
    public static final String keyAL = StringDecoder.decode("HgY=");
    public static final String keyAM = StringDecoder.decode("Hgk=");
    public static final String keyAN = StringDecoder.decode("Hgg=");
    public static final String keyAO = StringDecoder.decode("GQE=");
    public static final String keyAP = StringDecoder.decode("GQA=");
    public static final String keyAQ = StringDecoder.decode("GQM=");
    public static final String keyAR = StringDecoder.decode("GQI=");
    public static final String keyAS = StringDecoder.decode("GQU=");
    public static final String keyAT = StringDecoder.decode("GQQ=");
    public static final String keyAU = StringDecoder.decode("GQc=");
    public static final String keyAV = StringDecoder.decode("GQY=");
    public static final String keyAW = StringDecoder.decode("GQk=");
    public static final String keyAX = StringDecoder.decode("GQg=");
    public static final String keyAY = StringDecoder.decode("GAE=");
    public static final String keyAZ = StringDecoder.decode("GAA=");
    public static final String keyBA = StringDecoder.decode("GAM=");
    public static final String keyBB = StringDecoder.decode("GAI=");
    public static final String keyBC = StringDecoder.decode("GAU=");
    public static final String keyBD = StringDecoder.decode("GAQ=");
    public static final String keyBE = StringDecoder.decode("GAc=");
    public static final String keyBF = StringDecoder.decode("GAY=");

    static {
        StringDecoder.decode("HQ==");
        StringDecoder.decode("HA==");
        StringDecoder.decode("Hw==");
        StringDecoder.decode("Hg==");
        StringDecoder.decode("GQ==");
        StringDecoder.decode("GA==");
        StringDecoder.decode("Gw==");
        StringDecoder.decode("HQ==");
        StringDecoder.decode("HA==");
        StringDecoder.decode("Hw==");
        StringDecoder.decode("Hg==");
        StringDecoder.decode("GQ==");
        StringDecoder.decode("Gg==");
        StringDecoder.decode("FQ==");
    }

    // Maps a key to its counterpart; unknown keys map to keyE.
    public static String normalizeKey(String key) {
        // The hash picks a case first and equals then confirms it, because two different strings
        // can share a hash. A null key throws NullPointerException here, before any comparison.
        // Only keyB, keyC, keyD, keyE, keyH and keyI are ever checked, so every other constant,
        // keyA, keyF, keyG and keyJ onward included, comes back as keyE. Worked case:
        // normalizeKey(keyE) returns keyC, and normalizeKey(keyC) returns keyB, so two
        // applications move keyE to keyB.
        switch (key.hashCode()) {
            // Each case label must equal the hashCode of the constant its equals check names. A
            // constant whose hash differs from its label can never be matched and silently gets
            // the fallback.
            case 49:
                if (key.equals(keyB)) {
                    return keyA;
                }
                // A key with a matching hash but different content does not go on to try other
                // cases; it gets the fallback keyE at once.
                return keyE;
            case 50:
                if (key.equals(keyC)) {
                    return keyB;
                }
                return keyE;
            case 51:
                // keyD maps to itself, so it is a fixed point: normalizeKey(keyD) returns keyD
                // however many times it is applied.
                if (key.equals(keyD)) {
                    return keyD;
                }
                return keyE;
            case 52:
                // keyE is never the mapped result of any checked input, so a keyE result always
                // means the input matched none of the six checks. keyE as an input maps to keyC,
                // not to itself.
                if (key.equals(keyE)) {
                    return keyC;
                }
                return keyE;
            case 55:
                // keyH maps to keyF, but keyF has no check of its own. So normalizeKey(keyH) gives
                // keyF, and a second application gives keyE; keyI to keyG behaves the same way.
                if (key.equals(keyH)) {
                    return keyF;
                }
                return keyE;
            case 56:
                if (key.equals(keyI)) {
                    return keyG;
                }
                return keyE;
            // Any hash outside the six labels ends here, including the empty string's hash of 0.
            default:
                return keyE;
        }
    }

    // Maps a key to its counterpart; unknown keys map to a fixed fallback value.
    public static String resolveKey(String key) {
        // Six switches on the same hash are nested, each reached only through the previous
        // default, so a key passes at most six switches before the final fallback. String caches
        // its hash, so calling key.hashCode() again at each level costs only the first
        // computation. Every constant except keyA has exactly one case. keyA, any other string,
        // and any key with a matching hash but different content all get the fallback. A null key
        // throws NullPointerException.
        switch (key.hashCode()) {
            // First level, labels 49 to 57, checks keyB through keyJ in order. Worked case:
            // resolveKey(keyB) returns keyJ, resolveKey(keyJ) returns keyW, and resolveKey(keyW)
            // returns keyAJ.
            case 49:
                if (key.equals(keyB)) {
                    return keyJ;
                }
                // The fallback is decoded again on every miss rather than held in a field, so
                // callers should test results with equals; a reference compare against any stored
                // string cannot be relied on.
                return StringDecoder.decode("FAg=");
            case 50:
                if (key.equals(keyC)) {
                    // keyC maps to itself, so repeated application stays on keyC. Combined with
                    // normalizeKey, which sends keyE to keyC, resolveKey(normalizeKey(keyE)) is
                    // keyC.
                    return keyC;
                }
                return StringDecoder.decode("FAg=");
            case 51:
                if (key.equals(keyD)) {
                    return keyE;
                }
                return StringDecoder.decode("FAg=");
            case 52:
                if (key.equals(keyE)) {
                    return keyK;
                }
                return StringDecoder.decode("FAg=");
            case 53:
                if (key.equals(keyF)) {
                    return keyD;
                }
                return StringDecoder.decode("FAg=");
            case 54:
                if (key.equals(keyG)) {
                    return keyI;
                }
                return StringDecoder.decode("FAg=");
            case 55:
                if (key.equals(keyH)) {
                    // keyH maps to keyA, which has no case here, so applying resolveKey to keyH's
                    // result gives the fallback.
                    return keyA;
                }
                return StringDecoder.decode("FAg=");
            case 56:
                // keyI maps to keyG and keyG maps back to keyI, so these two form a cycle. Two
                // applications return the starting key.
                if (key.equals(keyI)) {
                    return keyG;
                }
                return StringDecoder.decode("FAg=");
            case 57:
                if (key.equals(keyJ)) {
                    return keyW;
                }
                return StringDecoder.decode("FAg=");
            // A new label belongs in only one of the six switches. If a label also appeared in a
            // later switch, the earlier switch would take that hash and the later case could never
            // run.
            default:
                switch (key.hashCode()) {
                    // Second level, labels 1567 to 1576, checks keyK through keyT and is reached
                    // only for hashes outside 49 to 57. Worked chain: keyK to keyS to keyT to keyU
                    // to keyAH to keyAS to keyBE, then to a decoded string.
                    case 1567:
                        if (key.equals(keyK)) {
                            return keyS;
                        }
                        return StringDecoder.decode("FAg=");
                    case 1568:
                        // keyL maps to keyR, keyR to keyM, and keyM back to keyL, a three-key
                        // cycle, so three applications return the starting key.
                        if (key.equals(keyL)) {
                            return keyR;
                        }
                        return StringDecoder.decode("FAg=");
                    case 1569:
                        if (key.equals(keyM)) {
                            return keyL;
                        }
                        return StringDecoder.decode("FAg=");
                    case 1570:
                        if (key.equals(keyN)) {
                            // keyN maps to keyB, which re-enters the first level. From there the
                            // chain goes to keyJ, keyW and on into the third and fourth levels.
                            return keyB;
                        }
                        return StringDecoder.decode("FAg=");
                    case 1571:
                        if (key.equals(keyO)) {
                            return keyAF;
                        }
                        return StringDecoder.decode("FAg=");
                    case 1572:
                        if (key.equals(keyP)) {
                            return keyAG;
                        }
                        return StringDecoder.decode("FAg=");
                    case 1573:
                        if (key.equals(keyQ)) {
                            return keyAA;
                        }
                        return StringDecoder.decode("FAg=");
                    case 1574:
                        if (key.equals(keyR)) {
                            return keyM;
                        }
                        return StringDecoder.decode("FAg=");
                    case 1575:
                        if (key.equals(keyS)) {
                            return keyT;
                        }
                        return StringDecoder.decode("FAg=");
                    case 1576:
                        if (key.equals(keyT)) {
                            return keyU;
                        }
                        return StringDecoder.decode("FAg=");
                    default:
                        switch (key.hashCode()) {
                            // Third level, labels 1598 to 1607, checks keyU through keyAD. It is
                            // reached only after the two earlier switches both missed.
                            case 1598:
                                if (key.equals(keyU)) {
                                    return keyAH;
                                }
                                return StringDecoder.decode("FAg=");
                            case 1599:
                                if (key.equals(keyV)) {
                                    return keyAI;
                                }
                                return StringDecoder.decode("FAg=");
                            case 1600:
                                if (key.equals(keyW)) {
                                    return keyAJ;
                                }
                                return StringDecoder.decode("FAg=");
                            case 1601:
                                if (key.equals(keyX)) {
                                    return keyY;
                                }
                                return StringDecoder.decode("FAg=");
                            case 1602:
                                if (key.equals(keyY)) {
                                    return keyAE;
                                }
                                return StringDecoder.decode("FAg=");
                            case 1603:
                                // keyZ maps to itself, the third fixed point besides keyC here and
                                // keyD in normalizeKey.
                                if (key.equals(keyZ)) {
                                    return keyZ;
                                }
                                return StringDecoder.decode("FAg=");
                            case 1604:
                                // Longest worked chain: keyAA to keyAC to keyAB to keyAD to keyAK
                                // to keyAV to keyF to keyD to keyE to keyK. It then follows the
                                // second-level chain through keyS, keyT, keyU, keyAH, keyAS and
                                // keyBE before ending in a decoded string.
                                if (key.equals(keyAA)) {
                                    return keyAC;
                                }
                                return StringDecoder.decode("FAg=");
                            case 1605:
                                if (key.equals(keyAB)) {
                                    return keyAD;
                                }
                                return StringDecoder.decode("FAg=");
                            case 1606:
                                if (key.equals(keyAC)) {
                                    return keyAB;
                                }
                                return StringDecoder.decode("FAg=");
                            case 1607:
                                if (key.equals(keyAD)) {
                                    return keyAK;
                                }
                                return StringDecoder.decode("FAg=");
                            default:
                                switch (key.hashCode()) {
                                    // Fourth level, labels 1629 to 1638, checks keyAE through
                                    // keyAN. Worked cases: keyAE to keyAM to keyAZ, and keyAF to
                                    // keyAN to keyAX; both then end in decoded strings.
                                    case 1629:
                                        if (key.equals(keyAE)) {
                                            return keyAM;
                                        }
                                        return StringDecoder.decode("FAg=");
                                    case 1630:
                                        if (key.equals(keyAF)) {
                                            return keyAN;
                                        }
                                        return StringDecoder.decode("FAg=");
                                    case 1631:
                                        if (key.equals(keyAG)) {
                                            return keyAO;
                                        }
                                        return StringDecoder.decode("FAg=");
                                    case 1632:
                                        if (key.equals(keyAH)) {
                                            return keyAS;
                                        }
                                        return StringDecoder.decode("FAg=");
                                    case 1633:
                                        if (key.equals(keyAI)) {
                                            return keyAT;
                                        }
                                        return StringDecoder.decode("FAg=");
                                    case 1634:
                                        if (key.equals(keyAJ)) {
                                            return keyAU;
                                        }
                                        return StringDecoder.decode("FAg=");
                                    case 1635:
                                        if (key.equals(keyAK)) {
                                            return keyAV;
                                        }
                                        return StringDecoder.decode("FAg=");
                                    case 1636:
                                        if (key.equals(keyAL)) {
                                            return keyAW;
                                        }
                                        return StringDecoder.decode("FAg=");
                                    case 1637:
                                        if (key.equals(keyAM)) {
                                            return keyAZ;
                                        }
                                        return StringDecoder.decode("FAg=");
                                    case 1638:
                                        if (key.equals(keyAN)) {
                                            return keyAX;
                                        }
                                        return StringDecoder.decode("FAg=");
                                    default:
                                        switch (key.hashCode()) {
                                            // Fifth level, labels 1660 to 1669, checks keyAO
                                            // through keyAX. Worked cases: keyAT to keyAQ to
                                            // keyBC, and keyAP to keyBB to keyAY; each then ends
                                            // in a decoded string.
                                            case 1660:
                                                if (key.equals(keyAO)) {
                                                    return keyBA;
                                                }
                                                return StringDecoder.decode("FAg=");
                                            case 1661:
                                                if (key.equals(keyAP)) {
                                                    return keyBB;
                                                }
                                                return StringDecoder.decode("FAg=");
                                            case 1662:
                                                if (key.equals(keyAQ)) {
                                                    return keyBC;
                                                }
                                                return StringDecoder.decode("FAg=");
                                            case 1663:
                                                if (key.equals(keyAR)) {
                                                    return keyBD;
                                                }
                                                return StringDecoder.decode("FAg=");
                                            case 1664:
                                                if (key.equals(keyAS)) {
                                                    return keyBE;
                                                }
                                                return StringDecoder.decode("FAg=");
                                            case 1665:
                                                if (key.equals(keyAT)) {
                                                    return keyAQ;
                                                }
                                                return StringDecoder.decode("FAg=");
                                            case 1666:
                                                if (key.equals(keyAU)) {
                                                    return keyBF;
                                                }
                                                return StringDecoder.decode("FAg=");
                                            case 1667:
                                                if (key.equals(keyAV)) {
                                                    return keyF;
                                                }
                                                return StringDecoder.decode("FAg=");
                                            case 1668:
                                                if (key.equals(keyAW)) {
                                                    return keyAL;
                                                }
                                                return StringDecoder.decode("FAg=");
                                            case 1669:
                                                if (key.equals(keyAX)) {
                                                    // keyAX gets a string decoded on the spot rather
                                                    // than one of the fields. Like the fallback, it is a
                                                    // new decode on every call, so compare it by
                                                    // content.
                                                    return StringDecoder.decode("GAk=");
                                                }
                                                return StringDecoder.decode("FAg=");
                                            default:
                                                switch (key.hashCode()) {
                                                    // Sixth level, labels 1691 to 1698, checks keyAY
                                                    // through keyBF. Seven of its eight results are
                                                    // decoded on the spot; only keyBB returns a field,
                                                    // keyAY, whose own case then gives a decoded string.
                                                    case 1691:
                                                        if (key.equals(keyAY)) {
                                                            return StringDecoder.decode("GAg=");
                                                        }
                                                        return StringDecoder.decode("FAg=");
                                                    case 1692:
                                                        if (key.equals(keyAZ)) {
                                                            return StringDecoder.decode("GwE=");
                                                        }
                                                        return StringDecoder.decode("FAg=");
                                                    case 1693:
                                                        if (key.equals(keyBA)) {
                                                            return StringDecoder.decode("GwA=");
                                                        }
                                                        return StringDecoder.decode("FAg=");
                                                    case 1694:
                                                        if (key.equals(keyBB)) {
                                                            return keyAY;
                                                        }
                                                        return StringDecoder.decode("FAg=");
                                                    case 1695:
                                                        if (key.equals(keyBC)) {
                                                            return StringDecoder.decode("GwM=");
                                                        }
                                                        return StringDecoder.decode("FAg=");
                                                    case 1696:
                                                        if (key.equals(keyBD)) {
                                                            return StringDecoder.decode("GwU=");
                                                        }
                                                        return StringDecoder.decode("FAg=");
                                                    case 1697:
                                                        if (key.equals(keyBE)) {
                                                            return StringDecoder.decode("GwI=");
                                                        }
                                                        return StringDecoder.decode("FAg=");
                                                    case 1698:
                                                        if (key.equals(keyBF)) {
                                                            return StringDecoder.decode("GwQ=");
                                                        }
                                                        return StringDecoder.decode("FAg=");
                                                    default:
                                                        // A hash outside all fifty-seven labels ends here,
                                                        // one label for each constant but keyA. The empty
                                                        // string's hash of 0 is one such hash.
                                                        return StringDecoder.decode("FAg=");
                                                }
                                        }
                                }
                        }
                }
        }
    }
}
