package app.moment.data

import moment.api.MomentApi

/**
 * A feed model that keeps the moment lists and loads the feeds: the moment presenters read their
 * model through moment.api.MomentApi.
 */
interface MomentDataSource : MomentApi
