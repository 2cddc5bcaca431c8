/*
 * Converts between three model types: remote to domain, data to domain, and remote to data.
 */
package com.mj.callapp.data;

public interface ModelMapper<REMOTE_MODEL, DOMAIN_MODEL, DATA_MODEL> {

    DOMAIN_MODEL toDomainFromRemote(REMOTE_MODEL remote);

    DOMAIN_MODEL toDomainFromData(DATA_MODEL data);

    DATA_MODEL toDataFromRemote(REMOTE_MODEL remote);

}
