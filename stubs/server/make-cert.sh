#!/bin/sh
# Makes the stand-in server's self-signed certificate for every name in stubs/server/hosts, once:
# target/stub-server/keystore.p12 (key and certificate, loaded by StubServer) and
# target/stub-server/truststore.p12 (the certificate, for -Djavax.net.ssl.trustStore).
# Also target/stub-server/hosts-1 and hosts-2: the host names at NET.1 and NET.2 (NET the first argument,
# 127.0.0 if none), one for each parallel test JVM, whose StubServer listens on that address (-Dstub.address).
set -e
cd "$(dirname "$0")/../.."
out=target/stub-server
mkdir -p $out
net=${1:-127.0.0}
for n in 1 2; do sed "s/^127\.0\.0\.1 /$net.$n /" stubs/server/hosts > $out/hosts-$n; done
[ -f $out/keystore.p12 ] && [ -f $out/truststore.p12 ] && exit 0
rm -f $out/keystore.p12 $out/truststore.p12 $out/stub-server.crt
san=$(grep -v '^#' stubs/server/hosts | awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}')ip:127.0.0.1
keytool -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=lb.apiservice.example" \
    -ext "SAN=$san" -keystore $out/keystore.p12 -storetype PKCS12 -storepass stubserver -keypass stubserver
keytool -exportcert -alias stub-server -keystore $out/keystore.p12 -storepass stubserver -file $out/stub-server.crt
keytool -importcert -noprompt -alias stub-server -file $out/stub-server.crt -keystore $out/truststore.p12 \
    -storetype PKCS12 -storepass stubserver
