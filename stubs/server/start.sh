#!/bin/bash
# Stand-in for the app's backend: makes the HTTPS key and trust store in stubs/server/.keys/, starts Server.java, waits for :8080.
cd "$(dirname "$0")" || exit 1
K=.keys
mkdir -p $K
if [ ! -f $K/server.p12 ] || [ ! -f $K/trust.p12 ]; then
    rm -f $K/server.p12 $K/trust.p12 $K/server.crt
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.photo-app.example" \
        -ext "SAN=dns:api.videoapp.example,dns:api.photo-app.example,dns:test.server.example" \
        -storetype PKCS12 -keystore $K/server.p12 -storepass changeit -keypass changeit || exit 1
    keytool -exportcert -rfc -alias server -keystore $K/server.p12 -storepass changeit -file $K/server.crt || exit 1
    keytool -importcert -noprompt -alias server -file $K/server.crt -storetype PKCS12 -keystore $K/trust.p12 -storepass changeit || exit 1
fi
if [ -f $K/server.pid ] && kill -0 "$(cat $K/server.pid)" 2>/dev/null; then echo "already running"; exit 0; fi
nohup java -Djava.awt.headless=true Server.java > $K/server.log 2>&1 &
echo $! > $K/server.pid
for i in $(seq 1 60); do
    if grep -q '^ready' $K/server.log && (exec 3<>/dev/tcp/127.0.0.1/8080) 2>/dev/null; then echo "server up (pid $(cat $K/server.pid))"; exit 0; fi
    kill -0 "$(cat $K/server.pid)" 2>/dev/null || break
    sleep 1
done
echo "server did not start, see stubs/server/$K/server.log" >&2
exit 1
