// Runs as the page starts: the state the event bridge keeps between touch events.
(function () {
    if (!window.dpsEventBridge) {
        window.dpsEventBridge = { installed: false, lastX: 0, lastY: 0 };
    }
})();
