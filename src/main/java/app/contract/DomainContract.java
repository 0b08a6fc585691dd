/*
 * What the start screen asks of DomainPresenter: load the domain list, starting from the given
 * account or domain text.
 */
package app.contract;

public interface DomainContract {
    void loadDomain(String domain);
}
