package unnamed

/** Result of a PermissionRequester request: permission -> grant result, and whether a dialog was shown. */
interface PermissionCallback {
    fun onPermissionResult(resultMap: MutableMap<String, Int>, permissionsRequested: Boolean)
}
