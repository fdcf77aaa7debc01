package app.bootstrap

import java.io.IOException

/** 接口返回非 2xx 状态码. */
class HttpErrorException(val code: Int) : IOException("HTTP $code")
