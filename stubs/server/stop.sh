#!/bin/bash
# Stand-in for the app's backend: stops the server that start.sh started and waits until it has exited.
cd "$(dirname "$0")" || exit 1
[ -f .keys/server.pid ] || exit 0
PID=$(cat .keys/server.pid)
kill "$PID" 2>/dev/null
for i in $(seq 1 20); do kill -0 "$PID" 2>/dev/null || break; sleep 0.5; done
rm -f .keys/server.pid
