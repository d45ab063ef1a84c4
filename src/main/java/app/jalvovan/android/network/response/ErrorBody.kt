package app.jalvovan.android.network.response

/** The API's error body, e.g. {"message":"Unauthenticated. Invalid Master token."}. */
data class ErrorBody(val message: String? = null)
