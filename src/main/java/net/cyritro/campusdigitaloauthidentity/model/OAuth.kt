/*
 * Decides whether a provider must still be chosen, and looks one up by name.
 */
package net.cyritro.campusdigitaloauthidentity.model

data class OAuth(
    val providers: List<Provider>
) {
    fun isNecessaryToSelectedIdp(providerSelectedName: String?): Boolean {
        // With one provider or none, no choice is needed. With two or more, a null, empty or
        // unknown name means one must be chosen.
        return if (providers.size > 1) {
            providerSelectedName.isNullOrEmpty() || checkNotExistProviderSelected(
                providerSelectedName
            )
        } else {
            false
        }
    }

    private fun checkNotExistProviderSelected(providerSelectedName: String?) =
        providers.none { it.name == providerSelectedName }

    // Falls back to the first provider when no provider matches the given name
    fun getProviderByName(name: String?): Provider? {
        return if (providers.isEmpty()) {
            null
        } else {
            // Returns null only when the list is empty.
            providers.firstOrNull { it.name == name } ?: providers[0]
        }
    }
}
