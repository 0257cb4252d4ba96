package app.offerwall3

/**
 * 当前 OfferWall 的状态
 * @param enabled 是否能弹出OfferWall列表
 */
class OfferWallState {
    var enabled: Boolean = false

    /**
     * Defaults to disabled, so the wall stays closed until a status says otherwise.
     */
    constructor(enabled: Boolean = false) {
        this.enabled = enabled
    }
}
