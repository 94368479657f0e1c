package unnamed

import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo

/** The member's push service key (empty before the push key is known). */
object ServiceKeyProvider : () -> String {
    override fun invoke(): String = PayBoocInfo.pushKey ?: ""
}
