package mvvm.poc.payment.stackcardlauout

import kvp.jjy.MispAndroid320.R

class StackCardLayoutManager {
    /**
     * @param key integer resource holding the initial position of the stacked items
     */
    enum class InitializedPosition(
        private val key: Int
    ) {
        /**
         * Holds the resource id of an integer, not the value itself. Resolve it through
         * resources.getInteger.
         */
        TOP(R.integer.top);

        fun getKey(): Int {
            return this.key
        }
    }
}
