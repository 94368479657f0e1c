package unnamed

import kvp.jjy.MispAndroid320.api.service.intro.SvcAbleCormVO

typealias SvcAbleResponse = SvcAbleCormVO
