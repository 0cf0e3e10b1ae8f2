/*
 * Builds the NTLM version 1 exchange that TransportManager runs. A fixed negotiate message goes
 * out, getNonce pulls the 8-byte challenge from the server's reply, computeNTPassword hashes the
 * password, and getAuthenticateMessage answers the challenge with DES responses keyed by the
 * hashes. All messages are little-endian binary wrapped in base64, so the calls must run in that
 * order and the nonce must come from the same exchange.
 */
package com.Cisco.StadiumVision.Library.Utilities.Transport;

import com.Cisco.StadiumVision.Library.Utilities.Base64Handler;

import org.bouncycastle.crypto.digests.MD4Digest;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * NTLM (version 1) messages for TransportManager.doAuthentication: the negotiate message, the
 * server's nonce from its challenge, the NT password hash and the authenticate message.
 * Messages travel base64 encoded, as the Negotiate header carries them.
 */
public final class NTLM
{
	// flags of the authenticate message: NEGOTIATE_UNICODE, REQUEST_TARGET and NEGOTIATE_NTLM
	private static final int AUTHENTICATE_FLAGS = 0x00000205;
	// size of the authenticate message's fixed part, before its payload
	private static final int AUTHENTICATE_HEADER_LEN = 64;

	/**
	 * The ready negotiate message of NTLMMacros, which supplies neither a domain nor a
	 * workstation: the caller passes empty ones.
	 */
	public static String getNegotiateMessage(String pDomain, String pWorkstation)
	{
		return NTLMMacros.NEGOTIATE_MESSAGE;
	}

	/**
	 * The 8-byte server challenge of a base64 challenge message, or null when the text is not a
	 * challenge message.
	 */
	public static byte[] getNonce(String pChallenge)
	{
		byte[] lEncoded = pChallenge.trim().getBytes();
		byte[] lMsg = new Base64Handler().base64Decode(lEncoded, lEncoded.length);
		// Rejects anything shorter than 32 bytes, since the challenge sits at bytes 24 to 31, and
		// checks both the signature and that the little-endian message type at byte 8 is the
		// challenge type.
		if ((null == lMsg) || (lMsg.length < 32) || !hasSignature(lMsg)
				|| (NTLMMacros.NtLmChallenge != ByteBuffer.wrap(lMsg, 8, 4).order(ByteOrder.LITTLE_ENDIAN).getInt()))
		{
			return null;
		}
		return Arrays.copyOfRange(lMsg, 24, 32);
	}

	/** The NT hash: MD4 of the password in UTF-16LE. */
	public static byte[] computeNTPassword(String pPassword)
	{
		// Password bytes are UTF-16LE, two per character, so a password of 8 characters feeds 16
		// bytes to MD4.
		byte[] lPassword = pPassword.getBytes(Charset.forName("UTF-16LE"));
		MD4Digest lDigest = new MD4Digest();
		lDigest.update(lPassword, 0, lPassword.length);
		byte[] lHash = new byte[16];
		lDigest.doFinal(lHash, 0);
		return lHash;
	}

	/**
	 * The base64 authenticate message answering pNonce with the LM and NT responses of the given
	 * password hashes; names are sent in Unicode.
	 */
	public static String getAuthenticateMessage(String pUserName, String pWorkstation, String pDomain,
			byte[] pLMPassword, byte[] pNTPassword, byte[] pNonce)
	{
		// Fields are in message order: the LM and NT responses are 24 bytes each, the names become
		// UTF-16LE and the session key is empty. For example, user bob with an empty domain and
		// workstation gives 24+24+0+6+0+0 = 54 payload bytes, a 118-byte message, and offsets 64,
		// 88, 112, 112, 118 and 118.
		byte[][] lFields = { response(pLMPassword, pNonce), response(pNTPassword, pNonce),
				unicode(pDomain), unicode(pUserName), unicode(pWorkstation), new byte[0] };
		int lLength = AUTHENTICATE_HEADER_LEN;
		for (byte[] lField : lFields)
			lLength += lField.length;

		ByteBuffer lMsg = ByteBuffer.allocate(lLength).order(ByteOrder.LITTLE_ENDIAN);
		lMsg.put(NTLMMacros.NTLM_SIGNATURE.getBytes()).put((byte) 0);
		lMsg.putInt(NTLMMacros.NtLmAuthenticate);
		int lOffset = AUTHENTICATE_HEADER_LEN;
		// LM, NT, domain, user, workstation and session key: length, maximum length, offset
		for (byte[] lField : lFields)
		{
			// Both lengths are equal, and each offset counts from the message start, so the
			// payloads must be put below in the same order as these descriptors.
			lMsg.putShort((short) lField.length).putShort((short) lField.length).putInt(lOffset);
			lOffset += lField.length;
		}
		lMsg.putInt(AUTHENTICATE_FLAGS);
		for (byte[] lField : lFields)
			lMsg.put(lField);

		byte[] lBytes = lMsg.array();
		return new String(new Base64Handler().base64Encode(lBytes, lBytes.length));
	}

	private static boolean hasSignature(byte[] pMsg)
	{
		byte[] lSignature = NTLMMacros.NTLM_SIGNATURE.getBytes();
		return Arrays.equals(Arrays.copyOf(pMsg, lSignature.length), lSignature) && (0 == pMsg[lSignature.length]);
	}

	private static byte[] unicode(String pText)
	{
		return (null == pText) ? new byte[0] : pText.getBytes(Charset.forName("UTF-16LE"));
	}

	/** The 24-byte response: the nonce encrypted with the three 7-byte parts of the hash padded to 21 bytes. */
	private static byte[] response(byte[] pHash, byte[] pNonce)
	{
		// copyOf pads the 16-byte hash with five zero bytes to reach 21, which gives the three
		// 7-byte keys for bytes 0, 8 and 16 of the response.
		byte[] lKey = Arrays.copyOf(pHash, 21);
		byte[] lResponse = new byte[24];
		for (int i = 0; i < 3; i++)
			des(lKey, 7 * i, pNonce, lResponse, 8 * i);
		return lResponse;
	}

	/** DES-encrypts one block with the 56-bit key at pKey[pKeyOffset..+7], spread over 8 bytes. */
	private static void des(byte[] pKey, int pKeyOffset, byte[] pData, byte[] pOut, int pOutOffset)
	{
		byte[] lKey = new byte[8];
		long lBits = 0;
		for (int i = 0; i < 7; i++)
			lBits = (lBits << 8) | (pKey[pKeyOffset + i] & 0xFF);
		for (int i = 0; i < 8; i++)
			lKey[i] = (byte) (((lBits >>> (49 - 7 * i)) & 0x7F) << 1);
		DESEngine lEngine = new DESEngine();
		lEngine.init(true, new KeyParameter(lKey));
		// Only the first 8 bytes of pData are encrypted, which is the whole nonce.
		lEngine.processBlock(pData, 0, pOut, pOutOffset);
	}
}
