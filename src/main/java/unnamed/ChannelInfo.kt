package unnamed

class ChannelInfo
