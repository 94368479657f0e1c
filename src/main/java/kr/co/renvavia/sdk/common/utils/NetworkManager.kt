package kr.co.renvavia.sdk.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Only Wi-Fi or cellular transports count as connected.
 */
class NetworkManager(private val context: Context) {
    // 현재 인터넷에 연결이 되어있는지 여부를 판단
    fun checkNetworkState(): Boolean {
        // 시스템의 네트워크 상태를 체크하기 위한 매니저
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 현재의 네트워크 상태를 알기위한 객체
        val network = manager.activeNetwork ?: return false

        // Without an active network or its capabilities, the check returns false.
        val capabilities = manager.getNetworkCapabilities(network) ?: return false


        // Wifi 나 모바일 통신망에서 연결이 되었는지를 확인
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
