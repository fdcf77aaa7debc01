package bootstrap

import cc.syvator.app.data.ApiResp
import cc.syvator.app.data.PayPackages
import com.google.gson.reflect.TypeToken

/** Gson type of the pay packages answer (FetchPayPackagesTask). */
class PayPackagesType : TypeToken<ApiResp<PayPackages>>()
