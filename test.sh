#!/usr/bin/env bash
# Builds the library and runs its tests against two Redis servers on loopback:
# one on 6379 without a password, one on 6380 with the password "mdbtest".
set -u
cd "$(dirname "$0")"
if ! command -v redis-server >/dev/null; then
    apt-get update -qq && apt-get install -y -qq redis-server || exit 1
fi
if redis-cli -p 6379 ping >/dev/null 2>&1 || redis-cli -p 6380 ping >/dev/null 2>&1; then
    echo "test.sh: port 6379 or 6380 is already in use; the tests flush their server, so stop it first" >&2
    exit 1
fi
redis-server --bind 127.0.0.1 --port 6379 --save '' --appendonly no >/dev/null &
pids=$!
redis-server --bind 127.0.0.1 --port 6380 --save '' --appendonly no --requirepass mdbtest >/dev/null &
pids="$pids $!"
trap 'kill $pids 2>/dev/null' EXIT
for _ in $(seq 50); do
    redis-cli -p 6379 ping >/dev/null 2>&1 && redis-cli -p 6380 -a mdbtest --no-auth-warning ping >/dev/null 2>&1 && break
    sleep 0.2
done
mvn -B test
