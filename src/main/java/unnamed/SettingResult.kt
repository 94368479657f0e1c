package unnamed

class SettingResult
