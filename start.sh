#!/usr/bin/env bash
# Starts the app on this machine: the server stand-in (stubs/server), then the app from its manifest's launcher
# under Robolectric (AppStart), pointed at that server. Prints the screens that open and the first one's views.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8080}
HOST=http://127.0.0.1:$PORT
java stubs/server/DailyServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for i in $(seq 1 60); do
  if (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null; then break; fi
  sleep 1
done
mvn -q -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Ddaily.api.host="$HOST" -Ddaily.upload.host="$HOST" -Ddaily.image.host="$HOST" 2>&1 \
  | grep -E '^(screen:|finished:|visible state|  )'
