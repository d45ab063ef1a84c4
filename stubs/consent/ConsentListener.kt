// Stands for the maker's view library: the listener of its consent view, written from its implementer.
package consent

interface ConsentListener {
    fun onConsentAccepted()
    fun onConsentDeclined()
}
