/*
 * Builds a migration-info query from the current account number and a stored account with its
 * type. set must supply all three values before execution, and the reply is parsed as
 * NXToyMigrationInfoResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyMigrationInfoResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * MigrationInfo 요청 리퀘스트.
 *
 */
public class NXToyGetMigrationInfoRequest extends NXToyRequest {
	private long currentAccount;
	private String storedAccount;
	private String storedType;
	
	public NXToyGetMigrationInfoRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
		super(session, requestType, requestTools);
	}

	@Override
    protected Class getResultClass() {
        return NXToyMigrationInfoResult.class;
    }

    @Override
	public boolean onPreExec() {
		// The parameter names differ from the field names: currentAccount is added as current and
		// storedAccount as stored. Null strings are passed through unchanged.
		addParam("current", this.currentAccount);
		addParam("stored", this.storedAccount);
		addParam("storedType", this.storedType);

		return true;
	}

    public void set(long currentAccount, String storedAccount, String storedType ) {
        this.currentAccount = currentAccount;
        this.storedAccount = storedAccount;
        this.storedType = storedType;
    }
}
