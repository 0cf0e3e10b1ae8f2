package com.Cisco.StadiumVision.Library.Utilities.Transport;

/**
 * Holds NTLM wire constants and mutable message structures. The nested classes are inner, not
 * static, so each instance needs an enclosing NTLMMacros object, and the GetNew methods supply it.
 */
public final class NTLMMacros
{

	/**
	 * Picks the string encoding from the two negotiate flag bits. Only the value 1 counts as set.
	 * Unicode wins when both are 1, and ENCODING_SEC_E_INVALID_TOKEN is returned when neither is.
	 */
	public static int GET_ENCODING (int NEGOTIATE_UNICODE, int NEGOTIATE_OEM){
		return ((1 == (NEGOTIATE_UNICODE))? ENCODING_UNICODE : (1 == NEGOTIATE_OEM) ? ENCODING_OEM : ENCODING_SEC_E_INVALID_TOKEN );
	}
	
	/**
	 * Parsed form of a challenge message. The name and info fields hold only lengths and offsets;
	 * the decoded target name and AV values go into m_cTargetName and m_cAVMessage.
	 */
	public final class CHALLENGE_MESSAGE_STRUCT
	{
		public byte[]						m_cSignature;					// [ANSI_STRING] "NTLMSSP" + null
		public int							m_cMessageType;					// [Type (4 bytes)]: A 32-bit unsigned integer MUST be set to
																			// NtLmChallenge (0x00000002).
		public EntityNameFields				m_cTargetNameFields;			// [TargetName (variable)]: Variable field, as specified in section
																			// 2.2.1.5. Field contains the name of the computer (domain or
																			// server name), if Negotiate NTLM Auth is set and either
																			// Negotiate Domain Control or Negotiate Server Auth is set, as
																			// follows:
																			//
																			// Negotiate Domain Control & Negotiate Server Auth - Name of system
																			// authenticating the user (the server name). This field is
																			// encoded according to the Unicode Flag (0x00000001).
																			// Negotiate Domain Control & not Negotiate Server Auth -
																			// Name of system authenticating the user and containing the account database used to authenticate (the server name). This
																			// field is encoded according to the Unicode Flag (0x00000001).
																			// Negotiate Domain Control - Name of domain containing
																			// the account database used to authenticate. This field is encoded according to the Unicode Flag (0x00000001).
		public long							m_cNegotiateFlags;				// [Flags (4 bytes)]: A NEGOTIATE structure as defined in
																			// section 2.2.2.5. This field is used in implementing the
																			// Connectionless Security Service (section 2.2.2.9.1).
		public byte[]						m_cServerChallenge;				// [ServerChallenge (8 bytes)]: A 64-bit, unsigned integer
																			// containing the server challenge, as defined in section
																			// 3.2.5.1.1.
		public EntityNameFields				m_cTargetInfoFields;			// [TargetInfo (variable)]: This field of AV_PAIR ([MS-NTLMA] ) match exactly
																			// as server returned from authentication server
		public VERSION						m_cVersion;						// [Version (8 bytes)]: A VERSION structure (section 2.2.2.10). This EntityNameFields will be present only when the negotiate flag NTLMSSP_NEGOTIATE_VERSION is
																			// present in the NegotiateFlags EntityNameFields.
		public AVMessages					m_cAVMessage;					// AV Messages.
		public String						m_cTargetName;					// Target Name.
		/**
		 * Signature and server challenge start as 8 zero bytes, and message type and flags stay 0
		 * until filled. m_cAVMessage stays null until AllocateTargetMessages is called.
		 */
		public CHALLENGE_MESSAGE_STRUCT ()
		{
			m_cSignature			= new byte[8];										// [AnsiChar] "NTLMSSP" + null

			m_cTargetNameFields		= new EntityNameFields ();							// [TargetName (variable)]: MUST be set to 0 if
																						// NTLM Auth is not negotiated or the
																						// data field cannot be encoded. Otherwise, as
																						// follows.

			m_cServerChallenge		= new byte[8];										// [ServerChallenge (8 bytes)]: see above.

			m_cTargetInfoFields		= new EntityNameFields ();							// [TargetInfo (variable)]: see above

			m_cVersion				= new VERSION ();									// [Version (8 bytes)]: A VERSION structure (section 2.2.2.10). 
																						// This EntityNameFields will be present only when the negotiate flag NTLMSSP_NEGOTIATE_VERSION is
																						// present in the NegotiateFlags EntityNameFields.
			m_cAVMessage			= null;
			m_cTargetName			= null;
		}

		/**
		 * Replaces any AV values already held with an empty set.
		 */
		public void AllocateTargetMessages ()
		{
			m_cAVMessage = new AVMessages ();
		}
	} 

	/**
	 * One slot per AV id read from the target info. A null AV_PAIR means that id was not seen, and
	 * its value field then keeps its null or 0 default.
	 */
	public class AVMessages
	{
		public AV_PAIR				m_cServerNbComputerNameAV;			// AV_PAIR pair to indicate Netbios computer name.
		public String				m_cServerNbComputerName;			// Netbios computer name.
		public AV_PAIR				m_cServerAvNbDomainNameAV;			// AV_PAIR to indicate the Netbios domain name.
		public String				m_cServerAvNbDomainName;			// Netbios domain name.
		public AV_PAIR				m_cServerDnsComputerNameAV;			// AV_PAIR to indicate Server DNS name.
		public String				m_cServerDnsComputerName;			// Server DNS name.
		public AV_PAIR				m_cServerDnsDomainNameAV;			// AV_PAIR to indicate name of the DNS domain.
		public String				m_cServerDnsDomainName;				// Name of the server domain.
		public AV_PAIR				m_cServerDnsTreeNameAV;				// AV_PAIR to indicate DNS tree name.
		public String				m_cServerDnsTreeName;				// Name in DNS tree.
		public AV_PAIR				m_cServerAvFlagsAV;					// AV_PAIR to indicate Server capabilities.
		public long					m_cServerAvFlags;					// Server capabilities flags.
		public AV_PAIR				m_cServerTimestampAV;				// AV_PAIR to indicate Server Timestamp.
		public long					m_cServerTimestamp;					// Time sent by the server.
		public AV_PAIR				m_cServerRestrictionsAV;			// AV_PAIR to indicate a restriction on the server auth.
		public RestrictionEncoding	m_cRestrictionEncoding;				// Restriction Encoding.
		public AVMessages ()
		{
			m_cServerNbComputerNameAV		= null;
			m_cServerNbComputerName			= null;
			m_cServerAvNbDomainNameAV		= null;
			m_cServerAvNbDomainName			= null;
			m_cServerDnsComputerNameAV		= null;
			m_cServerDnsComputerName		= null;
			m_cServerDnsDomainNameAV		= null;
			m_cServerDnsDomainName			= null;
			m_cServerDnsTreeNameAV			= null;
			m_cServerDnsTreeName			= null;
			m_cServerAvFlagsAV				= null;
			m_cServerAvFlags				= 0;
			m_cServerTimestampAV			= null;
			m_cServerTimestamp				= 0;
			m_cServerRestrictionsAV			= null;
			m_cRestrictionEncoding			= null;
		}
		/**
		 * Must be called before writing restriction values, since m_cRestrictionEncoding starts
		 * null. Replaces any earlier restriction.
		 */
		public void AllocateNewRestriction ()
		{
			m_cRestrictionEncoding = new RestrictionEncoding ();
		}
	}

	public class RestrictionEncoding
	{
		public int 		m_cIntegrityLevel;			// Variable SBZ. MUST be ignored on receipt.
		public int  	m_cSubjectIntegrityLevel;	// 0x00002000 Medium Sub
		/**
		 * Allocated at a fixed 32 bytes for every instance.
		 */
		public byte[] 	m_cMachineID = new byte[32];				// Machine id part of restriction.
	}

	/**
	 * Java short is signed, so an AvId or AvLen above 32767 reads as negative here. Mask it with
	 * 0xFFFF before using it as a length.
	 */
	public final class AV_PAIR
	{
		public short		m_cAvID;			//	[AvId (2 bytes)]: An unsigned 16-bit integer. This is the information type identifier.
		public short		m_cAvLen;			//	[AvLen (2 bytes)]: An unsigned 16-bit integer that defines the length, in bytes, of value.Value (variable): This is the variable-length 	information of the type defined by AvId.
	}
	// AV_PAIR Identifiers
	// This section contains the AV_PAIR IDs as defined by the Microsoft extension to the NTLM protocol.
	final static public short			MsvAvEOL					= 0;		// Indicates that this is the last AV_PAIR in the list. AvLen MUST be 0. This type of information MUST be present in the AV pair list.
	final static public short			MsvAvNbComputerName			= 1;		// The server's NetBIOS computer name. The name MUST be in Unicode and is not null-terminated. This type of information
																			// MUST be present in the AV pair list.
	final static public short			MsvAvNbDomainName			= 2;		// The server's NetBIOS domain name. The name MUST be in Unicode and is not null-terminated. This type of information MUST be
																			// present in the AV_pair list.
	final static public short			MsvAvDnsComputerName		= 3;		// The fully qualified domain name (FQDN) of the computer. The name MUST be in Unicode and is not null-terminated.
	final static public short			MsvAvDnsDomainName			= 4;		// The FQDN of the domain. The name MUST be in Unicode and is not null-terminated.
	final static public short			MsvAvDnsTreeName			= 5;		// The FQDN of the forest. The name MUST be in Unicode and is not null-terminated.
	final static public short			MsvAvFlags					= 6;		//	A 32-bit value indicating server or client configuration.
																			//  0x00000001: When set, the client is authenticated by the server as a guest.
																			//  0x00000002: When set, the client is authenticated by the server as running in a restricted context. In particular, when
																			// multiple authentications of the same client are performed on the same connection, subsequent authentications are performed
																			// with invalid credentials and cannot be performed using the extended security protocol. When this bit is set, only basic file
																			// and print sharing operations are possible.
																			//  0x00000004: The client MUST provide a MIC if it has an AV_Pair indicated as messages integrity checked of a field in
																			// AvPairs field that was provided by the server.This bit is only for use between clients and servers.
	final static public short			MsvAvTimestamp				= 7;		//	This is a FILETIME structure which contains the server local time in UTC.
	final static public short			MsAvRestrictions			= 8;		// A BLOB. This is a Restriction_Encoding Structure field. This information type MUST NOT be included 
																			//in an AUTHENTICATE_MESSAGE unless the client actually sets meaningful integrity level and subject integrity level.		
		
	// NTLMSSP revisions and Windows version values
	final static public int 			NTLMSSP_REVISION_W2K3_RC1		= 0x0000000A;		// NTLMSSP Version
	/**
	 * 0x0F is 15, the revision value named in the VERSION comment.
	 */
	final static public int 			NTLMSSP_REVISION_W2K3			= 0x0000000F;		// NTLMSSP
	/**
	 * Must fit the 16-bit m_cProductBuild. The major and minor values below must fit its byte
	 * fields.
	 */
	final static public int 			PRODUCT_BUILD_VERSION			= 0x0A28;			// Product build number
	final static public int 			WINDOWS_MAJOR_VERSION_5			= 0x05;				// Product Version
	final static public int 			WINDOWS_MAJOR_VERSION_6			= 0x06;
	final static public int 			WINDOWS_MINOR_VERSION_0			= 0x00;
	final static public int 			WINDOWS_MINOR_VERSION_1			= 0x01;
	final static public int 			WINDOWS_MINOR_VERSION_2			= 0x02;
	
	
	/**
	 * These fields cover 5 of the 8 wire bytes; the remaining bytes are not held. Build is a
	 * signed short, so values above 32767 read as negative.
	 */
	final public class VERSION
	{
		public byte						m_cProductMajorVersion;				// The Windows major version number.
		public byte						m_cProductMinorVersion;				// The Windows minor version number.
		public short					m_cProductBuild;					// The Windows build number.
		public byte						m_cNTLMRevisionCurrent;				// The current NTLMSSP revision (value = 15)
	}

	/**
	 * Len, MaxLen and offset of one variable field. The data itself sits elsewhere in the message,
	 * at the given offset.
	 */
	final public class EntityNameFields
	{
		public short					m_cNameLen;					   		// [Len (2 bytes) ]: MUST be set to a 16-bit unsigned integer
		public short					m_cNameMaxLen;				   		// [MaxLen (2 bytes) ]: MUST be set to a 16-bit unsigned integer
		public int						m_cNameBufferOffset;		   		// [BufferOffset (4 bytes): MUST be set to a 32-bit unsigned integer that contains the offset, in bytes, from the beginning of the structure to the field, if Len is nonzero. MUST be set to zero if Len and MaxLen are zero.
	}

	/**
	 * m_cVersion is not allocated here and stays null, unlike in the challenge and authenticate
	 * structures. Message type and flags stay 0.
	 */
	final public class NEGOTIATE_MESSAGE_STRUCT
	{
		public char []						m_cSignature;				// [String ] "NTLMSSP" + null
		public byte								m_cPayLoad[];
		public int							m_cMessageType;				// [Type (4 bytes) ]: A 32-bit unsigned integer,
		public long							m_cNegotiateFlags;			// [Flags (4 bytes) ]: A NEGOTIATE structure
		public EntityNameFields				m_cDomainNameFields;		// [DomainName (variable) ]: Variable field, as specified in section 2.2.1.1, containing the name of the client's supplied domain sent in OEM format, as case-sensitive string. Present only when the NTLMSSP_NEGOTIATE_OEM_DOMAIN_SUPPLIED flag is set in the NegotiateFlags field (section 2.2.2.5).
		public EntityNameFields				m_cWorkstationFields;		// [Workstation (variable): Variable field containing the client's supplied workstation name sent in OEM format, as case-sensitive string. Present only when NTLMSSP_NEGOTIATE_OEM_WORKSTATION_SUPPLIED flag is set in NegotiateFlags.
		public VERSION						m_cVersion;					// [Version (8 bytes) ]: A VERSION structure (section 2.2.2.10). This field will be present only when the NTLMSSP_NEGOTIATE_VERSION flag is
																		// set in NegotiateFlags (section 2.2.2.5).
		public NEGOTIATE_MESSAGE_STRUCT ()
		{
			// Eight chars: the seven of NTLM_SIGNATURE plus a terminator. A signature constant of
			// 8 or more chars would overflow this array.
			m_cSignature			= new char[8];
			
			String signature = NTLMMacros.NTLM_SIGNATURE; 
			
					
			signature.getChars (0, NTLM_SIGNATURE.length(), m_cSignature, 0);
			// Index 7 for the 7-char signature; the new array already holds '\0' there.
			m_cSignature [NTLM_SIGNATURE.length()] = '\0';

			m_cDomainNameFields		= new EntityNameFields ();
			m_cWorkstationFields	= new EntityNameFields ();
			// Stays null until a caller assigns the encoded bytes.
			m_cPayLoad				= null;
		}
	}

	/**
	 * One byte per negotiate flag bit, declared from bit 31 down to bit 0. Each must hold 0 or 1,
	 * since any other value spills into neighbouring bits when packed.
	 */
	final public class NEGOTIATE_BITFIELDS
	{
		public byte						m_cNTLMSSP_NEGOTIATE_56;
		public byte						m_cNTLMSSP_NEGOTIATE_KEY_EXCH;
		public byte						m_cNTLMSSP_NEGOTIATE_128;
		public byte						m_cReserved1;
		public byte						m_cReserved2;
		public byte						m_cReserved3;
		public byte						m_cNTLMSSP_NEGOTIATE_VERSION;
		public byte						m_cReserved4;
		public byte						m_cNTLMSSP_NEGOTIATE_TARGET_INFO;
		public byte						m_cNTLMSSP_REQUEST_NON_NT_SESSION_KEY;
		public byte						m_cReserved5;
		public byte						m_cNTLMSSP_NEGOTIATE_IDENTIFY;
		public byte						m_cNTLMSSP_NEGOTIATE_NTLM2;
		public byte						m_cNTLMSSP_TARGET_TYPE_SHARE;
		public byte						m_cNTLMSSP_TARGET_TYPE_SERVER;
		public byte						m_cNTLMSSP_TARGET_TYPE_DOMAIN;
		public byte						m_cNTLMSSP_NEGOTIATE_ALWAYS_SIGN;
		public byte						m_cReserved6;
		public byte						m_cNTLMSSP_NEGOTIATE_OEM_WORKSTATION_SUPPLIED;
		public byte						m_cNTLMSSP_NEGOTIATE_OEM_DOMAIN_SUPPLIED;
		public byte						m_cReserved7;
		public byte						m_cNTLMSSP_NEGOTIATE_NT_ONLY;
		public byte						m_cNTLMSSP_NEGOTIATE_NTLM;
		public byte						m_cReserved8;
		public byte						m_cNTLMSSP_NEGOTIATE_LM_KEY;
		public byte						m_cNTLMSSP_NEGOTIATE_DATAGRAM;
		public byte						m_cNTLMSSP_NEGOTIATE_SEAL;
		public byte						m_cNTLMSSP_NEGOTIATE_SIGN;
		public byte						m_cReserved9;
		public byte						m_cNTLMSSP_REQUEST_TARGET;
		public byte						m_cNTLM_NEGOTIATE_OEM;
		public byte						m_cNTLMSSP_NEGOTIATE_UNICODE;
		public NEGOTIATE_BITFIELDS ()
		{
			m_cNTLMSSP_NEGOTIATE_56						= 0;
			m_cNTLMSSP_NEGOTIATE_KEY_EXCH				= 0;
			m_cNTLMSSP_NEGOTIATE_128					= 0;
			m_cReserved1								= 0;
			m_cReserved2								= 0;
			m_cReserved3								= 0;
			m_cNTLMSSP_NEGOTIATE_VERSION				= 0;
			m_cReserved4								= 0;
			m_cNTLMSSP_NEGOTIATE_TARGET_INFO			= 0;
			m_cNTLMSSP_REQUEST_NON_NT_SESSION_KEY		= 0;
			m_cReserved5								= 0;
			m_cNTLMSSP_NEGOTIATE_IDENTIFY				= 0;
			m_cNTLMSSP_NEGOTIATE_NTLM2					= 0;
			m_cNTLMSSP_TARGET_TYPE_SHARE				= 0;
			m_cNTLMSSP_TARGET_TYPE_SERVER				= 0;
			m_cNTLMSSP_TARGET_TYPE_DOMAIN				= 0;
			m_cNTLMSSP_NEGOTIATE_ALWAYS_SIGN			= 0;
			m_cReserved6								= 0;
			m_cNTLMSSP_NEGOTIATE_OEM_WORKSTATION_SUPPLIED	= 0;
			m_cNTLMSSP_NEGOTIATE_OEM_DOMAIN_SUPPLIED	= 0;
			m_cReserved7								= 0;
			m_cNTLMSSP_NEGOTIATE_NT_ONLY				= 0;
			m_cNTLMSSP_NEGOTIATE_NTLM					= 0;
			m_cReserved8								= 0;
			m_cNTLMSSP_NEGOTIATE_LM_KEY					= 0;
			m_cNTLMSSP_NEGOTIATE_DATAGRAM				= 0;
			m_cNTLMSSP_NEGOTIATE_SEAL					= 0;
			m_cNTLMSSP_NEGOTIATE_SIGN					= 0;
			m_cReserved9								= 0;
			m_cNTLMSSP_REQUEST_TARGET					= 0;
			m_cNTLM_NEGOTIATE_OEM						= 0;
			m_cNTLMSSP_NEGOTIATE_UNICODE				= 0;
		}
		//
		// This method walks through the bit fields of NTLMSSP message and return the complete Dword Flag
		//
		public long GetDwordFromNegoBitField ()
		{
			// Packs the fields into one flag word, with field order matching bit positions 31 to
			// 0. For example, UNICODE=1, REQUEST_TARGET=1 and NTLM=1 give 0x205.
			// bit 31 is shifted as a long, so it does not sign-extend into bits 32 to 63
			long lRetVal					= ((long) m_cNTLMSSP_NEGOTIATE_56 << 31);
			lRetVal							|= (m_cNTLMSSP_NEGOTIATE_KEY_EXCH << 30);
			lRetVal							|= (m_cNTLMSSP_NEGOTIATE_128 << 29);
			lRetVal							|= (m_cReserved1 << 28);
			lRetVal							|= (m_cReserved2 << 27);
			lRetVal							|= (m_cReserved3 << 26);
			lRetVal							|= (m_cNTLMSSP_NEGOTIATE_VERSION << 25);
			lRetVal							|= (m_cReserved4 << 24);
			lRetVal							|= (m_cNTLMSSP_NEGOTIATE_TARGET_INFO << 23);
			lRetVal|= (m_cNTLMSSP_REQUEST_NON_NT_SESSION_KEY << 22);
			lRetVal|= (m_cReserved5 << 21);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_IDENTIFY << 20);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_NTLM2 << 19);
			lRetVal|= (m_cNTLMSSP_TARGET_TYPE_SHARE << 18);
			lRetVal|= (m_cNTLMSSP_TARGET_TYPE_SERVER << 17);
			lRetVal|= (m_cNTLMSSP_TARGET_TYPE_DOMAIN << 16);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_ALWAYS_SIGN << 15);
			lRetVal|= (m_cReserved6 << 14);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_OEM_WORKSTATION_SUPPLIED << 13);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_OEM_DOMAIN_SUPPLIED << 12);
			lRetVal|= (m_cReserved7 << 11);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_NT_ONLY << 10);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_NTLM << 9);
			lRetVal|= (m_cReserved8 << 8);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_LM_KEY << 7);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_DATAGRAM << 6);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_SEAL << 5);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_SIGN << 4);
			lRetVal|= (m_cReserved9 << 3);
			lRetVal|= (m_cNTLMSSP_REQUEST_TARGET << 2);
			lRetVal|= (m_cNTLM_NEGOTIATE_OEM << 1);
			lRetVal|= (m_cNTLMSSP_NEGOTIATE_UNICODE);
			return (lRetVal);
		}
		//
		// This method splits the complete Dword Flag of NTLMSSP message into its bit fields
		//
		public void GetNegoBiFields (long pNegoVal)
		{
			// Splits a flag word back into the fields. Only bits 0 to 31 of pNegoVal are read, and
			// higher bits are ignored. For example, 0x00000201 sets NTLM and UNICODE and clears
			// every other field, reserved ones included.
			m_cNTLMSSP_NEGOTIATE_56						= (byte)((pNegoVal >> 31) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_KEY_EXCH				= (byte)((pNegoVal >> 30) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_128					= (byte)((pNegoVal >> 29) & 0x00000001);
			m_cReserved1								= (byte)((pNegoVal >> 28) & 0x00000001);
			m_cReserved2								= (byte)((pNegoVal >> 27) & 0x00000001);
			m_cReserved3								= (byte)((pNegoVal >> 26) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_VERSION				= (byte)((pNegoVal >> 25) & 0x00000001);
			m_cReserved4								= (byte)((pNegoVal >> 24) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_TARGET_INFO			= (byte)((pNegoVal >> 23) & 0x00000001);
			m_cNTLMSSP_REQUEST_NON_NT_SESSION_KEY		= (byte)((pNegoVal >> 22) & 0x00000001);
			m_cReserved5								= (byte)((pNegoVal >> 21) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_IDENTIFY				= (byte)((pNegoVal >> 20) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_NTLM2					= (byte)((pNegoVal >> 19) & 0x00000001);
			m_cNTLMSSP_TARGET_TYPE_SHARE				= (byte)((pNegoVal >> 18) & 0x00000001);
			m_cNTLMSSP_TARGET_TYPE_SERVER				= (byte)((pNegoVal >> 17) & 0x00000001);
			m_cNTLMSSP_TARGET_TYPE_DOMAIN				= (byte)((pNegoVal >> 16) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_ALWAYS_SIGN			= (byte)((pNegoVal >> 15) & 0x00000001);
				
			m_cReserved6								= (byte)((pNegoVal >> 14) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_OEM_WORKSTATION_SUPPLIED	= (byte)((pNegoVal >> 13) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_OEM_DOMAIN_SUPPLIED	= (byte)((pNegoVal >> 12) & 0x00000001);
			m_cReserved7								= (byte)((pNegoVal >> 11) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_NT_ONLY				= (byte)((pNegoVal >> 10) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_NTLM					= (byte)((pNegoVal >> 9) & 0x00000001);
			m_cReserved8								= (byte)((pNegoVal >> 8) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_LM_KEY					= (byte)((pNegoVal >> 7) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_DATAGRAM				= (byte)((pNegoVal >> 6) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_SEAL					= (byte)((pNegoVal >> 5) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_SIGN					= (byte)((pNegoVal >> 4) & 0x00000001);
				
			m_cReserved9								= (byte)((pNegoVal >> 3) & 0x00000001);
			m_cNTLMSSP_REQUEST_TARGET					= (byte)((pNegoVal >> 2) & 0x00000001);
			m_cNTLM_NEGOTIATE_OEM						= (byte)((pNegoVal >> 1) & 0x00000001);
			m_cNTLMSSP_NEGOTIATE_UNICODE				= (byte)((pNegoVal) & 0x00000001);
		}
	}

	// NTLMSSP Messages and signatures.
	final public static String	NTLM_SIGNATURE			= "NTLMSSP";	// The 8-byte array (byte array) contains the ASCII string NTLMSSP, which is just a string to identify this as NT LAN Manager packet.					 
	/**
	 * Fixed encoded negotiate message kept as a constant. It is not built from
	 * NEGOTIATE_MESSAGE_STRUCT or NEGOTIATE_BITFIELDS, so changing those leaves it unchanged.
	 */
	final public static String	NEGOTIATE_MESSAGE		= "TlRMTVNTUAABAAAAt4II4gAAAAAAAAAAAAAAAAAAAAAFASgKAAAADw==";
	/**
	 * Return values of GET_ENCODING.
	 */
	final public static int		ENCODING_UNICODE	= 1;
	final public static int		ENCODING_OEM	= 2;
	final public static int		ENCODING_SEC_E_INVALID_TOKEN	= 3;

	// 
	// Message types
	final public static int		NtLmNegotiate					= 0x1;		//	A 32-bit, unsigned integer that is set to 1
	/**
	 * Values for the m_cMessageType fields; the challenge structure expects NtLmChallenge.
	 */
	final public static int		NtLmChallenge					= 0x2;		//	A 32-bit, unsigned integer that is set to 2
	final public static int		NtLmAuthenticate				= 0x3;		//	A 32-bit, unsigned integer that is set to 3

	/**
	 * Each call returns a fresh, independent instance bound to this NTLMMacros object.
	 */
	public CHALLENGE_MESSAGE_STRUCT GetNewChallange		()								{ return (new CHALLENGE_MESSAGE_STRUCT ());}
	public AV_PAIR GetNewAVPair							()								{ return new  AV_PAIR ();}
	public ATHENTICATE_MESSAGE_STRUCT GetNewAuthMsgStruct								()								{ return (new ATHENTICATE_MESSAGE_STRUCT ());}
	public NEGOTIATE_BITFIELDS GetNewBitFields							()								{ return (new NEGOTIATE_BITFIELDS ());}
	/**
	 * Holds the fields of an authenticate message. Each variable field is described by the lengths
	 * and offset in its EntityNameFields.
	 */
	public final class ATHENTICATE_MESSAGE_STRUCT
	{
		public byte[]						m_cSignature;					// NTLM signature . "NTLMSSP" + "\0"
		public int							m_cMessageType;					// A 32-bit unsigned integer that contains the Message Type
		public EntityNameFields				m_cLmChallengeResponseFields;	// [LmChallengeResponse (variable)]: Version field of type
																			// EntityNameFields, containing an array of raw bytes. For
																			// information on the data contained in this field, see sections
																			// 2.2.2.3 and 3.1.5.1.2.
		public EntityNameFields				m_cNtChallengeResponseFields;	// [NtChallengeResponse (variable)]: Version field of type
																			// EntityNameFields, containing an array of raw bytes. For
																			// information on the data contained in this field, see sections
																			// 2.2.2.3 and 3.1.5.1.2.
		public EntityNameFields				m_cDomainNameFields;			// [DomainName (variable) ]: Variable field, as specified in section
																			// 2.2.1.1, containing the name of the user's domain sent in
																			// Unicode or OEM, according to the Negotiate Unicode or
																			// Negotiate OEM flag
		public EntityNameFields				m_cUserNameFields;				// [UserName (variable)]: Variable field, as specified in section
																			// 2.2.1.1, containing the name of the user to be authenticated
																			// sent in Unicode or OEM, according to the Negotiate Unicode
																			// or Negotiate OEM flag.
		public EntityNameFields				m_cWorkstationFields;			// [Workstation (variable)]: Variable field, as specified in section
																			// 2.2.1.1, containing the name of the system the user is
																			// logging from, in Unicode or OEM, according to the Negotiate
																			// Unicode or Negotiate OEM flag.
		public EntityNameFields				m_cEncryptedRandomSessionKeyFields; // [EncryptedRandomSessionKey (variable)]: Variable
																				// field, as specified in section 2.2.1.2 that contains optional,
																				// encrypted random session key material
																				// for handling session keys.
																				// For more information, see sections 3.1.5.1.2 and
																				// 3.4.5.1.
		public long							m_cNegotiateFlags;				// [NegotiateFlags (4 bytes)]: A NEGOTIATE structure that
																			// contains a set of flags, as defined in section 2.2.2.5. The
																			// client sets flags to indicate options it supports.
		public VERSION						m_cVersion;						// [Version (8 bytes)]
		public String						m_cTargetName;					// Target Name.
		public ATHENTICATE_MESSAGE_STRUCT ()
		{
			m_cSignature			= new byte[8];
			// Copies NTLM_SIGNATURE.length() bytes, 7 for "NTLMSSP", into slots 0 to 6. The
			// signature must stay under 8 chars to leave room for the terminator.
			System.arraycopy( NTLM_SIGNATURE.getBytes() , 0 , m_cSignature , 0 , NTLM_SIGNATURE.length()); // Copy the NTLM signature to the header.

			// Slot 7 holds the terminator. The new array is already zero, so this only makes it
			// explicit.
			m_cSignature	[7]				= 0;				// Assign NULL at the end

			m_cLmChallengeResponseFields	= new EntityNameFields ();
			m_cNtChallengeResponseFields	= new EntityNameFields ();
			m_cDomainNameFields				= new EntityNameFields ();
			m_cUserNameFields				= new EntityNameFields ();
			m_cWorkstationFields			= new EntityNameFields ();
			m_cEncryptedRandomSessionKeyFields	= new EntityNameFields ();

			// Version starts with all fields 0, and message type and negotiate flags also stay 0
			// until set.
			m_cVersion						= new VERSION ();
			m_cTargetName					= null;
		}
	}

}
