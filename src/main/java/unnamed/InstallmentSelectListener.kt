package unnamed

interface InstallmentSelectListener {
    fun onSelected(value: String?)
}
