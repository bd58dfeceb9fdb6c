// Forwards the page's touch events to the native bridge once the page has loaded. The events are
// caught on window, after the page's own handlers, so defaultPrevented tells whether the page
// consumed them. On API 15 a move also counts as consumed when the web view can scroll by it.
(function () {
    var isApi15 = VALUE_FROM_JAVA__IS_API_15;
    var state = window.dpsEventBridge || (window.dpsEventBridge = { installed: false, lastX: 0, lastY: 0 });
    if (state.installed) {
        return;
    }
    state.installed = true;

    function forward(event) {
        var touch = event.changedTouches[0];
        var x = Math.round(touch.clientX);
        var y = Math.round(touch.clientY);
        var dx = event.type === "touchstart" ? 0 : state.lastX - x;
        var dy = event.type === "touchstart" ? 0 : state.lastY - y;
        state.lastX = x;
        state.lastY = y;
        var consumed = event.defaultPrevented
            || (isApi15 && event.type === "touchmove" && dpsBridge.api15CanScroll(x, y, dx, dy));
        dpsBridge.jsEvent(event.type, x, y, dx, dy, consumed);
    }

    ["touchstart", "touchmove", "touchend", "touchcancel"].forEach(function (type) {
        window.addEventListener(type, forward, false);
    });
})();
