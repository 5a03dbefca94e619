package cn.elveno.app.config

/**
 * The backend's address and keys. The base URL comes from the System property app.api.base.url
 * (the backend stand-in sets it when it starts); the H5 pages are links under it.
 */
class ConfigServer {
    companion object {
        val API_INDEX = 0

        val H5_ADREESS_USER_AGREEMENT: String
            get() = getAppBaseUrl(API_INDEX) + "h5/user_agreement"

        val H5_ADREESS_PROTOCOL: String
            get() = getAppBaseUrl(API_INDEX) + "h5/privacy_protocol"

        val H5_ADREESS_SHOP_INFO: String
            get() = getAppBaseUrl(API_INDEX) + "h5/shop_info?shop_id="

        fun getAppBaseUrl(index: Int): String = System.getProperty("app.api.base.url", "https://localhost:8443/")

        fun getApiKey(index: Int): String = "app-key"

        fun getApiSecret(index: Int): String = "app-secret"
    }
}
