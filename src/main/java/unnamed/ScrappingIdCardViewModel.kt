package unnamed

/** The ID card scan screen shares the scraping view model with its scanning fragment (one class). */
typealias ScrappingIdCardViewModel = kvp.jjy.MispAndroid320.poc.scraping.ScrappingViewModel
