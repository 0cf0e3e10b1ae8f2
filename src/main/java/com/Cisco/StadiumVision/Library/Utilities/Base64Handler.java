package com.Cisco.StadiumVision.Library.Utilities;

import java.io.InputStream;
import java.io.OutputStream;

/**********************************************************
 * 
 * BASE64 Handler
 * @ Class Name: Base64Handler
 * @ Purpose   : This Class is responsible to convert input byte array to base64 encoding and decoding of base64 data.
 * 
 **********************************************************/
final public class Base64Handler
{

    /**
     * Index is a 6-bit value (0..63); the order A-Z, a-z, 0-9, '+', '/' must stay in step with the
     * reverse mapping in GetTableIndex.
     */
    private static final byte[] m_cBase64Indices = { 'A', 'B', 'C', 'D', 'E',
            'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e',
            'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
            's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', '+', '/' };

    /*****************************************************************
     * @Name    : b64blocks
     * 
     * @Details : calculate needed length of base64 given some octets
     *            
     * @param   : pLength : length needed
     * 
     * @return  : length of the base64 data
     *****************************************************************/
    public static int b64blocks(int pLength)
    {
        // Rounds the octet count up to a whole 3-byte group, then 4 characters per group, padding
        // included: 5 gives (3 - 2 + 5) / 3 * 4 = 8, 6 gives 8, 0 gives 0.
        int lResedu = pLength % 3;

        // A residue of 0 is treated as 3 so that an exact multiple of 3 adds no extra group.
        if (lResedu == 0)
        {
            lResedu = 3;
        }
        return (3 - lResedu + pLength) / 3 * 4;
    }

    /*****************************************************************
     * @Name    : b64octets
     * 
     * @Details : calculate needed length of octets given some base64
     *            
     * @param   : pLength : length needed
     * 
     * @return  : number of octets
     *****************************************************************/

    public int b64octets(int pLength)
    {
        // Truncating division, 3 octets per 4 characters: 8 gives 6. This counts the bytes decoded
        // from '=' characters too, so it is an upper bound for padded input.
        return (pLength / 4 * 3);
    }

    /*****************************************************************
     * @Name    : b64buffer
     * 
     * @Details : allocate a buffer sufficient to hold the input data
     *            encoded according to base64
     *            
     * @param   : pBufLen  : length needed by caller
     *          : pIsEncode: to encode or decode
     *                                 
     * @return  : byte[] base64 Buffer
     *****************************************************************/
    private byte[] b64buffer(int pBufLen, boolean pIsEncode)
    {
        // Negative lengths return null, and a length of 0 gives an empty array.
        byte lRetBuf[] = null;

        if (pBufLen >= 0)
        {
            lRetBuf = new byte[(pIsEncode) ? b64blocks(pBufLen)
                    : b64octets(pBufLen)];
            if (lRetBuf != null && lRetBuf.length > 0)
            {
                lRetBuf[0] = 0;
            }
        }

        return lRetBuf;
    }

    /*****************************************************************
     * @Name    : GetTableIndex
     * 
     * @Details : Get Table Index  from lookup table for a given char value
     *            
     * @param   : pValue :  character
     * @return  : Table value based on char value.
     *****************************************************************/
    private byte GetTableIndex(byte pValue)
    {
        // Inverse of m_cBase64Indices: 'A'-'Z' give 0..25, 'a'-'z' 26..51, '0'-'9' 52..61, '+' 62,
        // '/' 63. Any other byte gives -1, which the decoders treat as an error.
        byte lRetVal = -1;
        if ((pValue >= 0x41) && (pValue <= 0x5A))
        {
            lRetVal = (byte) (pValue - 0x41);
        }
        else if ((pValue >= 0x61) && (pValue <= 0x7A))
        {
            // Example: 'c' (0x63) gives 0x63 - 0x61 + 0x1A = 28.
            lRetVal = (byte) (pValue - 0x61 + 0x1A);
        }
        else if ((pValue >= 0x30) && (pValue <= 0x39))
        {
            lRetVal = (byte) (pValue - 0x30 + 0x34);
        }
        else if (pValue == 0x2B)
        {
            lRetVal = 0x3E;
        }
        else if (pValue == 0x2F)
        {
            lRetVal = 0x3F;
        }
        else if (pValue == '=')
        {
            // '=' maps to 126, outside the 6-bit range, so decoders can tell padding apart from
            // data.
            lRetVal = 0x7E;
        }

        return lRetVal;
    }

    /*****************************************************************
     * @Name    : GetChar
     * 
     * @Details : Get char from input buffer for a given index based on value
     *            change for uinsigned char
     *            
     * @param   : pSrcPtr: source pointer
     *          : pIndex : index position
     * @return  : char
     *****************************************************************/

    private int GetChar(byte pSrcPtr[], int pIndex)
    {

        int lRetVal;
        // Widens a signed byte to 0..255 (-1 gives 255), so that the shifts below never yield a
        // negative table index.
        if (pSrcPtr[pIndex] >= 0)
            lRetVal = pSrcPtr[pIndex];
        else
            lRetVal = pSrcPtr[pIndex] + 256;
        return lRetVal;
    }

    /*****************************************************************
    * @Name    : GetChar
    * 
    * @Details : Get char for a given byte
    *            
    * @param   : pSrcPtr: byte
    * @return  : char
    *****************************************************************/
    private int GetChar(byte pSrcPtr)
    {

        int lRetVal;
        if (pSrcPtr >= 0)
            lRetVal = pSrcPtr;
        else
            lRetVal = pSrcPtr + 256;
        return lRetVal;
    }

    /*****************************************************************
     * @Name    : base64Encode
     * 
     * @Details : Convert given buffer inti base 64 encoded buffer
     *                                                                                               *
     * @param   : pSrcPtr: Ptr to input data
     *          : pLen   : length of the given buffer
     *                 
     * @return  : byte array                                                         *
     *****************************************************************/
    public byte[] base64Encode(byte[] pSrcPtr, int pLen)
    {
        byte[] lRetVal = null;
        byte[] lDestBufDPtr = null;
        byte[] lTmpBuf = null;
        int lTemp;
        int lLen = pLen;

        int lIndex;
        // Precondition: pLen <= pSrcPtr.length. A negative pLen returns null; 0 returns an empty
        // array.
        lDestBufDPtr = b64buffer(lLen, true);
        if (lDestBufDPtr != null)
        {
            for (int k=0; k < lDestBufDPtr.length; k++)
            {
                // The whole output is pre-filled with '=', so the positions the tail code leaves
                // unwritten are already the padding.
                lDestBufDPtr[k] = '=';
            }
            
            lTmpBuf = lDestBufDPtr;
            int outPos = 0; /* for lTmpBuf updation */
            /* Translate 3 byte sequences to 4 byte codes. */
            {
                // Only whole 3-byte groups are handled here; the remaining 1 or 2 bytes are
                // handled after the loop. Each group becomes four 6-bit indices.
                for (lTemp = 0; lTemp < (lLen - (lLen % 3)); lTemp += 3)
                {
                    lIndex = GetChar(pSrcPtr, lTemp) >> 2;
                    if (lIndex < 0 || lIndex > 63)
                    {
                        break;
                    }
                    else
                    {

                        lTmpBuf[outPos++] = m_cBase64Indices[lIndex];
                    }
                    lIndex = ((GetChar(pSrcPtr, lTemp) & 0x03) << 4) +
                             (GetChar(pSrcPtr, (lTemp + 1)) >> 4);
                    if (lIndex < 0 || lIndex > 63)
                    {
                        break;
                    }
                    else
                    {
                        lTmpBuf[outPos++] = m_cBase64Indices[lIndex];
                    }
                    lIndex = ((GetChar(pSrcPtr, (lTemp + 1)) & 0x0F) << 2) +
                             (GetChar(pSrcPtr, (lTemp + 2)) >> 6);
                    if (lIndex < 0 || lIndex > 63)
                    {
                        break;
                    }
                    else
                    {
                        lTmpBuf[outPos++] = m_cBase64Indices[lIndex];
                    }
                    lIndex = GetChar(pSrcPtr, (lTemp + 2)) & 0x3F;

                    if (lIndex < 0 || lIndex > 63)
                    {
                        break;
                    }
                    else
                    {

                        lTmpBuf[outPos++] = m_cBase64Indices[lIndex];
                    }

                }

            }

            // lTemp now points at the leftover bytes. 1 left gives 2 characters plus "==", 2 left
            // gives 3 characters plus "=". Example: 4 input bytes give 8 output bytes, the last
            // two being '='.
            if ((lLen - lTemp) != 0)
            {
                lTmpBuf[outPos++] = m_cBase64Indices[GetChar(pSrcPtr, lTemp) >> 2];
                if ((lLen - lTemp) == 1)
                {
                    // The missing second byte counts as zero bits, so only the low 2 bits of the
                    // first byte remain, shifted into place.
                    lTmpBuf[outPos++] = m_cBase64Indices[(GetChar(pSrcPtr, lTemp) & 0x03) << 4];
                }
                else
                {
                    lTmpBuf[outPos++] =
                            m_cBase64Indices[((GetChar(pSrcPtr, lTemp) & 0x03) << 4) +
                                             (GetChar(pSrcPtr, (lTemp + 1)) >> 4)];
                    lTmpBuf[outPos++] = m_cBase64Indices[(GetChar(pSrcPtr, (lTemp + 1)) & 0x0F) << 2];
                }
            }
            lRetVal = lDestBufDPtr;
        }
        return lRetVal;
    }

    /*****************************************************************
     * @Name    : base64Encode
     * 
     * @Details : Convert given buffer into base 64 encoded buffer
     *                                                                                               *
     * @param   : pSrcStream: input stream
     *          : pDstStream: out put stream
     *          : pLen      : length of the given buffer
     *                 
     * @return  : boolean true for sucess, false for failure                                                         *
     *****************************************************************/
    public boolean base64Encode(InputStream pSrcStream,
                                OutputStream pDstStream, int pLen)
    {
        // Precondition: the stream holds at least pLen bytes. read() returning -1 at end of stream
        // is cast to the byte 0xFF and encoded like data.
        int lTemp;
        boolean lRetval = true;
        int lLen = pLen;
        int lIndex;
        try
        {
            byte lReadByte1;
            byte lReadByte2;
            /* Translate 3 byte sequences to 4 byte codes. */
            {
                // Reads one byte at a time, three per group, and writes four characters per group.
                // The streams are not closed here.
                for (lTemp = 0; lTemp < lLen - lLen % 3; lTemp += 3)
                {
                    lReadByte1 = (byte) pSrcStream.read();
                    
                    lIndex = GetChar(lReadByte1) >> 2;
                    if (lIndex < 0 || lIndex > 63)
                    {
                        break;
                    }
                    else
                    {
                        pDstStream.write(m_cBase64Indices[lIndex]);
                    }
                    lReadByte2 = (byte) pSrcStream.read();
                    lIndex = ((GetChar(lReadByte1) & 0x03) << 4) +
                             (GetChar(lReadByte2) >> 4);
                    if (lIndex < 0 || lIndex > 63)
                    {
                        break;
                    }
                    else
                    {
                        pDstStream.write(m_cBase64Indices[lIndex]);
                    }
                    // The second byte is shifted into lReadByte1 so that the third character takes
                    // its low 4 bits and the top 2 bits of the third byte.
                    lReadByte1 = lReadByte2;
                    lReadByte2 = (byte) pSrcStream.read();
                    lIndex =
                            ((GetChar(lReadByte1) & 0x0F) << 2) +
                            (GetChar(lReadByte2) >> 6);
                    if (lIndex < 0 || lIndex > 63)
                    {
                        break;
                    }
                    else
                    {
                        pDstStream.write(m_cBase64Indices[lIndex]);
                    }
                    lReadByte1 = lReadByte2;
                    lIndex = GetChar(lReadByte1) & 0x3F;

                    if (lIndex < 0 || lIndex > 63)
                    {
                        break;
                    }
                    else
                    {
                        pDstStream.write(m_cBase64Indices[lIndex]);
                    }
                }

            }

            if ((lLen - lTemp) != 0)
            {
                lReadByte1 = (byte) pSrcStream.read();

                pDstStream.write(m_cBase64Indices[GetChar(lReadByte1) >> 2]);
                if ((lLen - lTemp) == 1)
                {
                    pDstStream.write(m_cBase64Indices[(GetChar(lReadByte1) & 0x03) << 4]);
                }
                else
                {
                    lReadByte2 = (byte) pSrcStream.read();
                    pDstStream.write(m_cBase64Indices[((GetChar(lReadByte1) & 0x03) << 4) +
                                                      (GetChar(lReadByte2) >> 4)]);

                    pDstStream.write(m_cBase64Indices[(GetChar(lReadByte2) & 0x0F) << 2]);
                }
            }
            /* Pad remaining byte positions with '='. */
            {
                // Reused to hold the remainder: 1 leftover byte needs "==" and 2 need "=".
                lLen = lLen % 3;

                if (lLen > 0)
                {
                    for (lTemp = 0; lTemp < (3 - lLen); lTemp++)
                    {
                        pDstStream.write('=');
                    }
                }
            }
        }
        catch(Exception lError)
        {
            // Any stream exception reports failure, and the output may already hold part of the
            // encoding.
            lRetval = false;
        }
        return lRetval;
    }

    /*****************************************************************
     * @Name    : base64Decode
     * 
     * @Details : Convert given buffer  into base 64 decoded buffer
     *            
     * @param   : pSrcStream : input stream
     *          : pDstStream : out put stream
     *          : pLen       : length of the given buffer
     *                 
     * @return  : boolean true for success , false for failure
     *****************************************************************/
    public boolean base64Decode(InputStream pSrcStream,
                                OutputStream pDstStream, int pLen)
    {
        boolean lRetVal = true;
        byte pPad = '=';
        int lLen = 0;
        byte IndVal;
        byte IndVal2;
        byte IndVal3;
        byte IndVal4;
        int lIndVal;

        byte lReadChar[] = new byte[4];
        // Each block is read until its 4 characters are in, as a stream may return fewer a read.
        // lLen advances by 4 per block, so pLen bounds the number of characters consumed.
        int lOffset = 0;
        int lRead = 0;

        /* sanity checks */
        if (pSrcStream == null)
        {
            lRetVal = false;
        }
        if (lRetVal == true)
        {
            /* an invalid length is still decoded, but reported as failure */
            if ((pLen % 4) != 0)
            {
                lRetVal = false;
            }

            int ourPos = 0;
            try
            {
                /* Decode 4 bytes blocks and consume them alltogether */
                while (lLen < pLen)
                {
                    for (lOffset = 0; lOffset < 4 && lRead >= 0; lOffset += Math.max(lRead, 0))
                    {
                        lRead = pSrcStream.read(lReadChar, lOffset, 4 - lOffset);
                    }
                    if (lOffset == 0)
                    {
                        break;
                    }
                    // a block cut short by the end of the stream holds no stale characters
                    java.util.Arrays.fill(lReadChar, lOffset, 4, (byte) 0);
                    // A block starting with '=' or a 0 byte ends decoding without marking failure.
                    if (lReadChar[0] == pPad)
                    {
                        break;
                    }
                    if (lReadChar[0] == 0)
                    {
                        break;
                    }
                    /* GetTableIndex maps '=' to 126 */
                    IndVal2 = 0;
                    IndVal3 = 0;
                    IndVal4 = 0;
                    IndVal =  GetTableIndex(lReadChar[ourPos++]);
                    if (-1 == IndVal)
                    {
                        lRetVal = false;
                        break;
                    }
                    // A 0 byte leaves the remaining values at 0 instead of reading them.
                    if (lReadChar[ourPos] != 0)
                    {
                        IndVal2 = GetTableIndex(lReadChar[ourPos++]);
                        if (-1 == IndVal2)
                        {
                            lRetVal = false;
                            break;
                        }
                    }
                    if (lReadChar[ourPos] != 0)
                    {
                        IndVal3 = GetTableIndex(lReadChar[ourPos++]);
                        if (-1 == IndVal3)
                        {
                            lRetVal = false;
                            break;
                        }
                    }
                    if (lReadChar[ourPos] != 0)
                    {
                        IndVal4 = GetTableIndex(lReadChar[ourPos++]);
                        if (-1 == IndVal4)
                        {
                            lRetVal = false;
                            break;
                        }
                    }

                    lIndVal = IndVal << 2;
                    // When the third character is '=' (126), only 1 byte is written for this
                    // block; when the fourth is '=', only 2 are written. So "xx==" yields 1 byte
                    // and "xxx=" yields 2.
                    if (126 != IndVal2)
                    {
                        lIndVal += (IndVal2 >> 4) & 0x03;
                    }

                    // The mask is needed because shifting a 6-bit value can exceed 8 bits; write()
                    // keeps only the low 8 bits.
                    pDstStream.write((byte) (lIndVal & 0xFF)); // Mask with 0xFF to unsigned

                    if (126 != IndVal3)
                    {
                        lIndVal = IndVal2 << 4;
                        if (126 != IndVal3)
                        {
                            lIndVal += (IndVal3 >> 2) & 0x0F;
                        }

                        pDstStream.write((byte) (lIndVal & 0xFF)); // Mask with 0xFF to unsigned

                        if (126 != IndVal4)
                        {
                            lIndVal = (IndVal3 & 0x03) << 6;
                            if (126 != IndVal4)
                            {
                                lIndVal += IndVal4 & 0x3F;
                            }

                            pDstStream.write((byte) ((lIndVal & 0xFF)));

                        }
                    }
                    // Resets the read position for the next 4-byte block.
                    ourPos = 0;
                    lLen += 4;
                }
            }
            catch(Exception lError)
            {
                lRetVal = false;
            }
        }
        return lRetVal;
    }

    /*****************************************************************
     * @Name    : StrrChr
     * 
     * @Details : Search character from reverse
     *             
     * @param   : pSrcPtr : source pointer
     *          : pFindChar: the character to be searched *                
     * @return  : int  return index of the character if match, -1 otherwise
     *****************************************************************/
    public int StrrChr(byte pSrcPtr[], byte pFindChar)
    {
        // Returns the index of the last match, or -1 when there is none. An empty array gives -1;
        // a null array throws NullPointerException.
        int lRetVal;
        int lCount = 0;
        if (pSrcPtr.length == 0)
        {

        }
        // When nothing matches, the loop exits with lCount at -1, which becomes the result.
        for (lCount = pSrcPtr.length - 1; lCount >= 0; lCount--)
        {
            if (pSrcPtr[lCount] == pFindChar)
                break;
        }
        lRetVal = lCount;
        return lRetVal;
    }

    /*****************************************************************
     * @Name    : base64Decode
     * 
     * @Details : Convert given buffer  into base 64 decoded buffer
     *                                                                                               *
     * @param   : pSrcPtr: Ptr to input encoded data
     *          : pLen   : length of the given buffer
     *                 
     * @return  : byte array 
     *****************************************************************/
    public byte[] base64Decode(byte[] pSrcPtr, int pLen)
    {

        byte[] lRetBuf = null;
        boolean lRetVal = true;
        byte pPad = '=';
        int lTempLen = 0;
        byte[] lDestPtr = null;
        // outPos is for lDestPtr lRetBuf
        int outPos = 0;
        int lPadPosition = 0;
        int lIndVal;

        /* sanity checks */
        if (pSrcPtr == null)
        {
            // Any failure on this path returns null, never a partial buffer.
            lRetVal = false;

        }
        else if (pLen <= 0)
        {
            lRetVal = false;
        }
        if (lRetVal)
        {
            /* Input length must be multiple of 4 */
            lTempLen = pLen;

            if ((lTempLen % 4) != 0)
            {
                lRetVal = false;
            }
            if (lRetVal)
            {
                /*
                 * Find the first pad character of the trailing pad run. The
                 * number of bytes to verify will be the difference between
                 * this occurrence and the input length.
                 */
                lPadPosition = StrrChr(pSrcPtr, pPad);
                // Walks back to the first '=' of the trailing run. For a length of 8 ending in
                // "==", the last pad is at 7, and this moves back to 6.
                while (lPadPosition > 0 && pSrcPtr[lPadPosition - 1] == pPad)
                {
                    lPadPosition--;
                }
                // A position of -1 (no '=') or 0 (input starts with '=') skips the padding checks.
                if (lPadPosition > 0)
                {
                    // More than 3 characters from the first pad to the end is rejected.
                    if ((lTempLen - lPadPosition) > 3)
                    {
                        lRetVal = false;
                    }
                    if (lRetVal)
                    {
                        /* Verify that all bytes after first pad are pads */
                        for (outPos = lPadPosition; outPos < lTempLen; outPos++)
                        {
                            /* Strict check here */
                            if (pSrcPtr[outPos] != pPad)
                            {
                                /*
                                 * Every char after a pad is no longer in
                                 * spec......
                                 */
                                lRetVal = false;
                                break;
                            }
                        }
                    }

                }
                if (lRetVal)
                {

                    // pLen / 4 * 3 bytes, which is enough for every full block including the ones
                    // holding padding.
                    lDestPtr = b64buffer(lTempLen, false);

                    if (lDestPtr == null)
                    {
                        lRetVal = false;
                    }
                }
                if (lRetVal)
                {
                    /* Decode 4 bytes blocks and consume them alltogether */
                    outPos = 0;
                    int srcPos = 0;
                    byte IndVal;
                    byte IndVal2;
                    byte IndVal3;
                    byte IndVal4;
                    while (srcPos < lTempLen)
                    {
                        // A block starting with '=' or a 0 byte stops decoding. Padding later in a
                        // block is decoded as 126 and trimmed afterwards.
                        if (pSrcPtr[srcPos] == pPad)
                        {
                            break;
                        }
                        if (pSrcPtr[srcPos] == '\0')
                        {
                            break;
                        }
                        /* GetTableIndex maps '=' to 126 */
                        IndVal2 = 0;
                        IndVal3 = 0;
                        IndVal4 = 0;
                        IndVal =GetTableIndex(pSrcPtr[srcPos++]);
                        if (-1 == IndVal)
                        {
                            lRetVal = false;
                            break;
                        }
                        if (pSrcPtr[srcPos] != 0)
                        {
                            IndVal2 = GetTableIndex(pSrcPtr[srcPos++]);
                            if (-1 == IndVal2)
                            {
                                lRetVal = false;
                                break;
                            }
                        }
                        if (pSrcPtr[srcPos] != 0)
                        {
                            IndVal3 = GetTableIndex(pSrcPtr[srcPos++]);
                            if (-1 == IndVal3)
                            {
                                lRetVal = false;
                                break;
                            }
                        }
                        if (pSrcPtr[srcPos] != 0)
                        {
                            IndVal4 =GetTableIndex(pSrcPtr[srcPos++]);
                            if (-1 == IndVal4)
                            {
                                lRetVal = false;
                                break;
                            }
                        }
                        // Always writes 3 bytes per block. The (byte) casts drop the bits above 8
                        // that come from the shifts or from the 126 of '='.
                        lIndVal = IndVal << 2;
                        lIndVal += (IndVal2 >> 4) & 0x03;
                        lDestPtr[outPos++] = (byte) lIndVal;
                        lIndVal = IndVal2 << 4;
                        lIndVal += (IndVal3 >> 2) & 0x0F;
                        lDestPtr[outPos++] = (byte) lIndVal;
                        lIndVal = (IndVal3 & 0x03) << 6;
                        lIndVal += IndVal4 & 0x3F;
                        lDestPtr[outPos++] = (byte) lIndVal;
                    }
                }
            }
        }
        if (lRetVal)
        {
            /*
             * Drop the bytes decoded from the padding characters, if any
             * (the destination buffer is big enough to keep those invalid
             * additional bytes).
             */
            if ((lPadPosition > 0) && ((lTempLen - lPadPosition) > 0))
            {
                // Removes one output byte per trailing '='. For 8 characters ending in "==", 6
                // bytes are written and 4 are kept.
                outPos -= (lTempLen - lPadPosition);
            }

            // Copies into an array of the exact decoded length.
            lRetBuf = new byte[outPos];
            for (int i = 0; i < outPos; i++)
            {
                lRetBuf[i] = lDestPtr[i];
            }

        }

        return lRetBuf;
    }

}
