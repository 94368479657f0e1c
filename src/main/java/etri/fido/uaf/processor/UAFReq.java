package etri.fido.uaf.processor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import etri.fido.auth.common.uaf.utility.Base64URLHelper;
import etri.fido.uaf.exception.UAFException;
import etri.fido.uaf.protocol.AuthenticatorInfo;
import etri.fido.uaf.protocol.ChannelBinding;
import etri.fido.uaf.protocol.Extension;
import etri.fido.uaf.protocol.FinalChallengeParams;
import etri.fido.uaf.protocol.MatchCriteria;
import etri.fido.uaf.protocol.OperationHeader;
import etri.fido.uaf.protocol.Policy;
import etri.fido.uaf.protocol.TrustedFacet;
import etri.fido.uaf.protocol.TrustedFacets;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * UAF 요청 메시지 처리의 공통 부분: 버전 1.0 항목 선택, 헤더 검사, FacetID 검사, FinalChallengeParams 생성, 정책에 맞는 인증장치 선택
 */
abstract class UAFReq {
	protected static final Gson gson = new Gson();

	protected OperationHeader header;
	protected AuthenticatorInfo[] authenticatorInfos;
	protected TrustedFacets trustedFacets;
	protected String finalChallengeParams;
	protected String appID;

	protected abstract void parseEntry(JsonObject entry);

	/**
	 * 프로토콜 메시지(배열)에서 버전 1.0인 항목을 읽는다. 형식 오류는 6, 지원 버전이 없으면 4.
	 */
	public void parseMessage(String uafProtocolMessage) throws UAFException {
		try {
			JsonArray entries = JsonParser.parseString(uafProtocolMessage).getAsJsonArray();
			for (JsonElement element : entries) {
				JsonObject entry = element.getAsJsonObject();
				OperationHeader h = gson.fromJson(entry.get("header"), OperationHeader.class);
				if (h != null && h.getUpv() != null && h.getUpv().getMajor() == 1 && h.getUpv().getMinor() == 0) {
					header = h;
					appID = h.getAppID();
					parseEntry(entry);
					return;
				}
			}
		} catch (RuntimeException e) {
			throw new UAFException(6);
		}
		throw new UAFException(4);
	}

	public String getOperation() {
		return header == null ? null : header.getOp();
	}

	public String getAppID() {
		return appID;
	}

	public void setAuthenticatorInfos(AuthenticatorInfo[] authenticatorInfos) {
		this.authenticatorInfos = authenticatorInfos;
	}

	public void setTrustedFacets(String trustedFacetsJson) {
		try {
			trustedFacets = gson.fromJson(trustedFacetsJson, TrustedFacets.class);
		} catch (RuntimeException e) {
			trustedFacets = null;
		}
	}

	public String getFinalChallengeParams() {
		return finalChallengeParams;
	}

	protected void checkHeader(String op) throws UAFException {
		if (header == null || !op.equals(header.getOp())) {
			throw new UAFException(6);
		}
		if (header.getExts() != null) {
			for (Extension ext : header.getExts()) {
				if (ext.getId() == null || ext.isFail_if_unknown()) {
					throw new UAFException(6);
				}
			}
		}
	}

	/**
	 * AppID가 https이면 받아온 Trusted Facet 목록에 facetId가 있어야 하고, 아니면 AppID가 비었거나 facetId와 같아야 한다.
	 * 비어 있는 AppID는 facetId로 채운다.
	 */
	protected void checkFacet(String facetId) throws UAFException {
		if (trustedFacets != null && trustedFacets.getTrustedFacets() != null) {
			for (TrustedFacet tf : trustedFacets.getTrustedFacets()) {
				if (tf.getIds() == null || (tf.getVersion() != null
						&& (tf.getVersion().getMajor() != 1 || tf.getVersion().getMinor() != 0))) {
					continue;
				}
				for (String id : tf.getIds()) {
					if (id != null && id.equals(facetId)) {
						return;
					}
				}
			}
			throw new UAFException(7);
		}
		if (appID == null || appID.isEmpty()) {
			appID = facetId;
		} else if (!appID.equals(facetId)) {
			throw new UAFException(7);
		}
	}

	protected void makeFinalChallenge(String challenge, String facetId, String channel) throws UAFException {
		if (challenge == null) {
			throw new UAFException(6);
		}
		ChannelBinding cb = null;
		try {
			cb = channel == null ? null : gson.fromJson(channel, ChannelBinding.class);
		} catch (RuntimeException e) {
			throw new UAFException(6);
		}
		if (cb == null) {
			cb = new ChannelBinding();
		}
		String fcp = new FinalChallengeParams(appID, challenge, facetId, cb).toJSON();
		finalChallengeParams = Base64URLHelper.encodeToString(fcp.getBytes(Charset.forName("UTF-8")));
	}

	/**
	 * accepted 의 각 조건 묶음마다, 조건마다 다른 인증장치가 하나씩 맞으면 그 인증장치들을 한 행으로 고른다.
	 * disallowed 에 맞는 인증장치는 제외한다. 고를 수 있는 행이 없으면 5.
	 */
	protected AuthenticatorInfo[][] select(Policy policy, boolean narrowKeyIDs) throws UAFException {
		if (policy == null || policy.getAccepted() == null) {
			throw new UAFException(6);
		}
		if (authenticatorInfos == null) {
			throw new UAFException(5);
		}
		List<AuthenticatorInfo[]> rows = new ArrayList<AuthenticatorInfo[]>();
		for (MatchCriteria[] set : policy.getAccepted()) {
			if (set == null) {
				continue;
			}
			List<AuthenticatorInfo> used = new ArrayList<AuthenticatorInfo>();
			List<AuthenticatorInfo> row = new ArrayList<AuthenticatorInfo>();
			for (MatchCriteria mc : set) {
				AuthenticatorInfo found = null;
				for (AuthenticatorInfo ai : authenticatorInfos) {
					if (!used.contains(ai) && mc.isMatch(ai) && !isDisallowed(policy, ai)) {
						found = ai;
						break;
					}
				}
				if (found == null) {
					row = null;
					break;
				}
				used.add(found);
				row.add(narrowKeyIDs && mc.getKeyIDs() != null ? found.copyWithKeyID(intersect(found.getKeyID(), mc.getKeyIDs())) : found);
			}
			if (row != null && !row.isEmpty()) {
				rows.add(row.toArray(new AuthenticatorInfo[0]));
			}
		}
		if (rows.isEmpty()) {
			throw new UAFException(5);
		}
		return rows.toArray(new AuthenticatorInfo[0][]);
	}

	private static boolean isDisallowed(Policy policy, AuthenticatorInfo ai) {
		if (policy.getDisallowed() != null) {
			for (MatchCriteria mc : policy.getDisallowed()) {
				if (mc != null && mc.isMatch(ai)) {
					return true;
				}
			}
		}
		return false;
	}

	private static String[] intersect(String[] have, String[] wanted) {
		List<String> keys = new ArrayList<String>();
		for (String k : have) {
			for (String w : wanted) {
				if (k.equals(w)) {
					keys.add(k);
				}
			}
		}
		return keys.toArray(new String[0]);
	}
}
