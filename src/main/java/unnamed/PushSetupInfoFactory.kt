package unnamed

import kvp.jjy.MispAndroid320.poc.push.PushSetupInfo

/** Supplies the alerts screen's PushSetupInfo. */
object PushSetupInfoFactory : () -> PushSetupInfo {
    override fun invoke(): PushSetupInfo = PushSetupInfo.getInstance()
}
