package unnamed

import kvp.jjy.MispAndroid320.poc.push.PushSetupInfo

/** Supplies the push settings screen's PushSetupInfo. */
object PushViewModelFactory : () -> PushSetupInfo {
    override fun invoke(): PushSetupInfo = PushSetupInfo.getInstance()
}
